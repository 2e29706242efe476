/*
 * Reads and writes AddressEntity JSON with the Jackson streaming API for LoganSquare. parse walks
 * one object field by field and hands each value to parseField. parseField keeps only the "data"
 * array and turns each element into a ProvinceModelBean through the shared province mapper.
 * serialize writes the same "data" array back and leaves out the key when the list is null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AddressEntity$$JsonObjectMapper
        extends JsonMapper<AddressEntity> {
    /**
     * Looked up once when the class loads and reused for every array element.
     */
    private static final JsonMapper<ProvinceModelBean>
            PROVINCE_MODEL_BEAN_MAPPER
            = LoganSquare.mapperFor(ProvinceModelBean.class);

    @Override
    public AddressEntity parse(JsonParser jsonParser) throws IOException {
        AddressEntity instance = new AddressEntity();
        // A fresh parser has no current token yet; a nested call already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A value that is not an object is skipped whole and yields null, not an empty entity.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value before parseField looks at it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array that parseField left unread, such as the value of an
            // unknown key. On a value already consumed it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AddressEntity instance,
                           String fieldName,
                           JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // An empty array gives an empty list; a JSON null or any scalar sets provinces to
            // null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ProvinceModelBean> collection1
                        = new ArrayList<ProvinceModelBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(PROVINCE_MODEL_BEAN_MAPPER.parse(jsonParser));
                }
                instance.provinces = collection1;
            } else {
                instance.provinces = null;
            }
        }
    }

    @Override
    public void serialize(AddressEntity object,
                          JsonGenerator jsonGenerator,
                          boolean writeStartAndEnd)
            throws IOException {
        // Passing false lets a caller write these fields into an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ProvinceModelBean> lslider
                = object.provinces;
        if (lslider != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (ProvinceModelBean lsliderItem : lslider) {
                // Null items are dropped, so a list of three items with one null is written as an
                // array of two.
                if (lsliderItem != null) {
                    PROVINCE_MODEL_BEAN_MAPPER.serialize(
                            lsliderItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
