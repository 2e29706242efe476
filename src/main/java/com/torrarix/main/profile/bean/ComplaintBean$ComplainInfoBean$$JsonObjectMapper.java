/*
 * Reads and writes ComplaintBean.ComplainInfoBean, a pair of string fields, on behalf of the
 * enclosing ComplaintBean mapper. parse uses the same key loop and returns null for a non-object
 * value. serialize writes only the non-null strings.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class ComplaintBean$ComplainInfoBean$$JsonObjectMapper extends JsonMapper<ComplaintBean.ComplainInfoBean> {
    @Override
    public ComplaintBean.ComplainInfoBean parse(JsonParser jsonParser) throws IOException {
        ComplaintBean.ComplainInfoBean instance = new ComplaintBean.ComplainInfoBean();
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // A complainInfo value that is null, a string or an array produces null here.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    @Override
    public void parseField(ComplaintBean.ComplainInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Same key name as the outer field, but this matches the key inside the nested object.
        if("complainInfo".equals(fieldName)) {
            // Numbers and booleans are kept as text; null, objects and arrays give null.
            instance.setComplainInfo(jsonParser.getValueAsString((String)null));
        } else if("response".equals(fieldName)) {
            instance.setResponse(jsonParser.getValueAsString((String)null));
        }

    }

    @Override
    public void serialize(ComplaintBean.ComplainInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(object.getComplainInfo() != null) {
            jsonGenerator.writeStringField("complainInfo", object.getComplainInfo());
        }

        // Null fields are omitted, so a bean with both fields null writes {}.
        if(object.getResponse() != null) {
            jsonGenerator.writeStringField("response", object.getResponse());
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
