/*
 * Maps one coin record entry between JSON and CoinsRecordBean.DataBean, using the same key loop as
 * the list mapper that calls it. Each value token goes to parseField, and any unread nested
 * content is skipped. Five fields are ints and two are strings. serialize always writes all five
 * ints but leaves out null strings.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class CoinsRecordBean$DataBean$$JsonObjectMapper extends JsonMapper<CoinsRecordBean.DataBean> {
    @Override
    public CoinsRecordBean.DataBean parse(JsonParser jsonParser) throws IOException {
        CoinsRecordBean.DataBean instance = new CoinsRecordBean.DataBean();
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // A non-object element returns null, and the list mapper adds that null to its list.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                // Keeps an unknown key with an object or array value from being read as more keys.
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    @Override
    public void parseField(CoinsRecordBean.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("coin".equals(fieldName)) {
            // getValueAsInt gives 0 for null, objects, arrays and non-numeric text, parses numeric
            // text and truncates decimals, so "12" gives 12, 3.9 gives 3 and true gives 1.
            instance.setCoin(jsonParser.getValueAsInt());
        } else if("createdAt".equals(fieldName)) {
            instance.setCreatedAt(jsonParser.getValueAsString((String)null));
        } else if("description".equals(fieldName)) {
            instance.setDescription(jsonParser.getValueAsString((String)null));
        } else if("grabId".equals(fieldName)) {
            // Absent keys leave these ints at 0, the field default.
            instance.setGrabId(jsonParser.getValueAsInt());
        } else if("orderId".equals(fieldName)) {
            instance.setOrderId(jsonParser.getValueAsInt());
        } else if("refundId".equals(fieldName)) {
            instance.setRefundId(jsonParser.getValueAsInt());
        } else if("sharedUserId".equals(fieldName)) {
            instance.setSharedUserId(jsonParser.getValueAsInt());
        }

    }

    @Override
    public void serialize(CoinsRecordBean.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Ints are written unconditionally, so a record parsed without coin is written back as
        // "coin":0.
        jsonGenerator.writeNumberField("coin", object.getCoin());
        // Null strings are left out rather than written as JSON null.
        if(object.getCreatedAt() != null) {
            jsonGenerator.writeStringField("createdAt", object.getCreatedAt());
        }

        if(object.getDescription() != null) {
            jsonGenerator.writeStringField("description", object.getDescription());
        }

        jsonGenerator.writeNumberField("grabId", object.getGrabId());
        jsonGenerator.writeNumberField("orderId", object.getOrderId());
        jsonGenerator.writeNumberField("refundId", object.getRefundId());
        jsonGenerator.writeNumberField("sharedUserId", object.getSharedUserId());
        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
