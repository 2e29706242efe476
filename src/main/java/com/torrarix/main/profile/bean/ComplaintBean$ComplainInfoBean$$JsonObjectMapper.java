package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonStreamReader;
import unnamed.JsonStreamWriter;
import unnamed.JsonTokenType;

public final class ComplaintBean$ComplainInfoBean$$JsonObjectMapper extends JsonMapper<ComplaintBean.ComplainInfoBean> {
    @Override
    public ComplaintBean.ComplainInfoBean parse(JsonStreamReader jsonParser) throws IOException {
        ComplaintBean.ComplainInfoBean instance = new ComplaintBean.ComplainInfoBean();
        // Steps onto the first token on a fresh parser.
        if(jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }

        if(jsonParser.currentToken() != JsonTokenType.START_OBJECT) {
            // A non-object value yields null, which the parent stores as a null complainInfo.
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonTokenType.END_OBJECT) {
                String fieldName = jsonParser.currentName();
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                // Skips leftover nested content from unknown fields.
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    @Override
    public void parseField(ComplaintBean.ComplainInfoBean instance, String fieldName, JsonStreamReader jsonParser) throws IOException {
        if("complainInfo".equals(fieldName)) {
            // A JSON null or missing value leaves the string null.
            instance.setComplainInfo(jsonParser.valueAsString((String)null));
        } else if("response".equals(fieldName)) {
            instance.setResponse(jsonParser.valueAsString((String)null));
        }

    }

    @Override
    public void serialize(ComplaintBean.ComplainInfoBean object, JsonStreamWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null strings are left out of the output.
        if(object.getComplainInfo() != null) {
            jsonGenerator.writeStringField("complainInfo", object.getComplainInfo());
        }

        if(object.getResponse() != null) {
            jsonGenerator.writeStringField("response", object.getResponse());
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
