/*
 * Reads and writes ProvinceModelBean.CityBean as JSON, with a "name" string and a "city" array of
 * plain strings. parse checks that the value is an object, then loops over its fields and passes
 * each value to parseField. serialize emits "city" and then "name", leaving out either one when it
 * is null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProvinceModelBean$CityBean$$JsonObjectMapper extends JsonMapper<ProvinceModelBean.CityBean> {

    @Override
  public ProvinceModelBean.CityBean parse(JsonParser jsonParser) throws IOException {
    
            ProvinceModelBean.CityBean object = new ProvinceModelBean.CityBean();
            // No current token means the parser is still before the value, and one step reaches
            // it.
            if (jsonParser.getCurrentToken() == null) {
              jsonParser.nextToken();
            }
            // A non-object value, for instance a null element inside the parent's "city" array, is
            // skipped and returned as null.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
            }
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Drops any nested content left under the current value so the loop resumes at the
            // next field name.
            jsonParser.skipChildren();
          }
            return object;
      }

    @Override
  public void parseField(ProvinceModelBean.CityBean object, String fieldName, JsonParser jsonParser) throws IOException {
                if ("city".equals(fieldName)) {
                    // Anything but an array sets the list to null.
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        java.util.ArrayList<String> collection1 = new java.util.ArrayList<String>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            // Each element is taken as text; a JSON null element is kept as a null
                            // entry, so ["X",null] gives a list of size two.
                            collection1.add(jsonParser.getValueAsString((String) null));
                        }
                        object.setCities(collection1);
                    } else {
                        object.setCities(null);
                    }
                } else if ("name".equals(fieldName)) {
                            object.setName(jsonParser.getValueAsString((String) null));
                }
      }

    @Override
  public void serialize(ProvinceModelBean.CityBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
            // ProvinceModelBean's mapper passes true for every entry, so each city becomes a
            // complete object inside the array.
            if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
            }

            java.util.List<String> lslist = object.getCities();
            if (lslist != null) {
              jsonGenerator.writeFieldName("city");
              jsonGenerator.writeStartArray();

              for (String lslistItem : lslist) {
                // Null strings are skipped on output, so the written array can be shorter than the
                // list.
                if (lslistItem != null) {
                  jsonGenerator.writeString(lslistItem);
                }
              }

              jsonGenerator.writeEndArray();
            }
            if (object.getName() != null) {
                // A null name is left out rather than written as JSON null.
                jsonGenerator.writeStringField("name", object.getName());
            }
            if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
            }
      }

}
