/*
 * Converts ApplicationAlreadyBean.SendExpressBean to and from JSON; the bean holds a receiver's
 * name, mobile and address and a created time. parse checks that the value is an object, then
 * hands each field value to parseField. parseField copies the four known string keys into the bean
 * through its setters. serialize writes the same keys and skips any null one.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ApplicationAlreadyBean$SendExpressBean$$JsonObjectMapper
        extends JsonMapper<ApplicationAlreadyBean.SendExpressBean> {

    @Override
    public ApplicationAlreadyBean.SendExpressBean parse(JsonParser jsonParser)
            throws IOException {
        ApplicationAlreadyBean.SendExpressBean instance
                = new ApplicationAlreadyBean.SendExpressBean();
        // Advances only on a fresh parser; when called from the outer mapper, the parser already
        // sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Clears any nested value parseField did not read, so the next nextToken lands on a
            // field name or END_OBJECT.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ApplicationAlreadyBean.SendExpressBean instance,
                           String fieldName,
                           JsonParser jsonParser) throws IOException {
        if ("createdTime".equals(fieldName)) {
            // Numbers and booleans arrive as their text; a JSON null, an object or an array gives
            // null.
            instance.setCreatedTime(jsonParser.getValueAsString((String) null));
        } else if ("receiverAddress".equals(fieldName)) {
            instance.setReceiverAddress(jsonParser.getValueAsString((String) null));
        } else if ("receiverMobile".equals(fieldName)) {
            instance.setReceiverMobile(jsonParser.getValueAsString((String) null));
        } else if ("receiverName".equals(fieldName)) {
            instance.setReceiverName(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(ApplicationAlreadyBean.SendExpressBean object,
                          JsonGenerator jsonGenerator,
                          boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each string is written only when set; the keys come out in alphabetical order, not in
        // declaration order.
        if (object.getCreatedTime() != null) {
            jsonGenerator.writeStringField("createdTime", object.getCreatedTime());
        }
        if (object.getReceiverAddress() != null) {
            jsonGenerator.writeStringField("receiverAddress", object.getReceiverAddress());
        }
        if (object.getReceiverMobile() != null) {
            jsonGenerator.writeStringField("receiverMobile", object.getReceiverMobile());
        }
        if (object.getReceiverName() != null) {
            jsonGenerator.writeStringField("receiverName", object.getReceiverName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
