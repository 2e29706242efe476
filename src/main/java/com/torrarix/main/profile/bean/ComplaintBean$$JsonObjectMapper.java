/*
 * Converts a ComplaintBean to and from JSON by passing its two nested objects to the
 * ComplainInfoBean and DollInfoBean mappers, which are looked up once and kept in static fields.
 * parse reads keys until the closing brace and hands each value to parseField. serialize writes
 * each nested object under its key only when it is non-null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class ComplaintBean$$JsonObjectMapper extends JsonMapper<ComplaintBean> {
    private static final JsonMapper<ComplaintBean.ComplainInfoBean> COMPLAIN_INFO_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ComplaintBean.ComplainInfoBean.class);
    private static final JsonMapper<ComplaintBean.DollInfoBean> DOLL_INFO_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ComplaintBean.DollInfoBean.class);

    @Override
    public ComplaintBean parse(JsonParser jsonParser) throws IOException {
        ComplaintBean instance = new ComplaintBean();
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Non-object input, such as null, yields null.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                // parseField reads nothing for unknown keys; the skipChildren call that follows
                // passes over their nested values.
                this.parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    @Override
    public void parseField(ComplaintBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("complainInfo".equals(fieldName)) {
            // The nested parse leaves the parser on its END_OBJECT, so the following skipChildren
            // does nothing and the loop resumes at the next key; a non-object value sets
            // complainInfo to null.
            instance.setComplainInfo(COMPLAIN_INFO_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if("dollInfo".equals(fieldName)) {
            instance.setDollInfo(DOLL_INFO_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }

    }

    @Override
    public void serialize(ComplaintBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(object.getComplainInfo() != null) {
            jsonGenerator.writeFieldName("complainInfo");
            // Called with true so the nested mapper writes its own braces after the key.
            COMPLAIN_INFO_BEAN__JSONOBJECTMAPPER.serialize(object.getComplainInfo(), jsonGenerator, true);
        }

        if(object.getDollInfo() != null) {
            jsonGenerator.writeFieldName("dollInfo");
            DOLL_INFO_BEAN__JSONOBJECTMAPPER.serialize(object.getDollInfo(), jsonGenerator, true);
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
