/*
 * Converts ApplicationAlreadyBean.OrderBean to and from JSON with two string fields, expressNumber
 * and updateTime. parse loops over the object's fields, and parseField stores each known one
 * through its setter while unknown keys are skipped. serialize writes only the fields that are not
 * null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ApplicationAlreadyBean$OrderBean$$JsonObjectMapper
        extends JsonMapper<ApplicationAlreadyBean.OrderBean> {

    @Override
    public ApplicationAlreadyBean.OrderBean parse(JsonParser jsonParser)
            throws IOException {
        ApplicationAlreadyBean.OrderBean instance
                = new ApplicationAlreadyBean.OrderBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Returns null for a value that is not an object, and the outer mapper stores that as
            // a null order.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ApplicationAlreadyBean.OrderBean instance,
                           String fieldName,
                           JsonParser jsonParser) throws IOException {
        if ("expressNumber".equals(fieldName)) {
            // getValueAsString gives the text of a string or other scalar, and the null default
            // for a JSON null, an object or an array.
            instance.setExpressNumber(jsonParser.getValueAsString((String) null));
        } else if ("updateTime".equals(fieldName)) {
            instance.setUpdateTime(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(ApplicationAlreadyBean.OrderBean object,
                          JsonGenerator jsonGenerator,
                          boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null field is left out, so parsing the output gives null for it again.
        if (object.getExpressNumber() != null) {
            jsonGenerator.writeStringField("expressNumber", object.getExpressNumber());
        }
        if (object.getUpdateTime() != null) {
            jsonGenerator.writeStringField("updateTime", object.getUpdateTime());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
