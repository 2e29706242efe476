/*
 * Converts ProvinceModelBean to and from JSON with a streaming Jackson parser and generator,
 * through LoganSquare's JsonMapper contract. parse checks that the value is an object, then walks
 * its fields and hands each value to parseField, which fills the name and the "city" list. Each
 * list entry is read and written by the CityBean mapper held in a static field. serialize writes
 * the same two keys, "city" first, and wraps them in braces only when writeStartAndEnd is true.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProvinceModelBean$$JsonObjectMapper extends JsonMapper<ProvinceModelBean> {

    /**
     * Looked up once when the class is initialised and reused for every city entry, both when
     * reading and when writing.
     */
    private static final JsonMapper<ProvinceModelBean.CityBean> COM_TORRARIX_MAIN_PROFILE_BEAN_PROVINCEMODELBEAN_CITYBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProvinceModelBean.CityBean.class);

    @Override
  public ProvinceModelBean parse(JsonParser jsonParser) throws IOException {
    
            ProvinceModelBean object = new ProvinceModelBean();
            // A parser that has not been advanced yet has no current token, so one step moves it
            // onto the first token of the value.
            if (jsonParser.getCurrentToken() == null) {
              jsonParser.nextToken();
            }
            // Any value other than an object, such as JSON null or a bare number, is skipped as a
            // whole and yields null instead of a half-filled bean.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
            }
            // Each pass starts on a field name; stepping once more puts the parser on that field's
            // value before parseField reads it.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Consumes any nested value that parseField left unread, such as an unknown key
            // holding an object, so the next pass lands on a field name. After a scalar or a fully
            // read array it does nothing.
            jsonParser.skipChildren();
          }
            return object;
      }

    @Override
  public void parseField(ProvinceModelBean object, String fieldName, JsonParser jsonParser) throws IOException {
                if ("city".equals(fieldName)) {
                    // The list is built only from an array; a "city" holding null, a string or an
                    // object sets the list to null.
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        java.util.ArrayList<ProvinceModelBean.CityBean> collection1 = new java.util.ArrayList<ProvinceModelBean.CityBean>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            // The nested mapper returns null for an entry that is not an object,
                            // so [{"name":"A"},null] gives a two-element list whose second item is
                            // null.
                            collection1.add(COM_TORRARIX_MAIN_PROFILE_BEAN_PROVINCEMODELBEAN_CITYBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                        }
                        object.setCities(collection1);
                    } else {
                        object.setCities(null);
                    }
                } else if ("name".equals(fieldName)) {
                            // JSON null gives a null name.
                            object.setName(jsonParser.getValueAsString((String) null));
                }
      }

    @Override
  public void serialize(ProvinceModelBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
            // Nested calls pass true; with false the fields are written into an object the caller
            // has already opened.
            if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
            }

            java.util.List<ProvinceModelBean.CityBean> lslist = object.getCities();
            // A null list omits the "city" key entirely, while an empty list writes "city":[].
            if (lslist != null) {
              jsonGenerator.writeFieldName("city");
              jsonGenerator.writeStartArray();

              for (ProvinceModelBean.CityBean lslistItem : lslist) {
                // Null entries are dropped, so a list read as [A, null] is written back with one
                // element.
                if (lslistItem != null) {
                  COM_TORRARIX_MAIN_PROFILE_BEAN_PROVINCEMODELBEAN_CITYBEAN__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
                }
              }

              jsonGenerator.writeEndArray();
            }
            if (object.getName() != null) {
                jsonGenerator.writeStringField("name", object.getName());
            }
            if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
            }
      }

}
