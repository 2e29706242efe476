/*
 * Maps ApplicationAlreadyBean to and from JSON by handing its three nested objects to their own
 * mappers. parse walks the outer object, and parseField routes the "order", "sendExpress" and
 * "successGrab" values to the matching nested mapper. The results are stored through the bean's
 * setters. serialize writes each nested object under its key and leaves out any that is null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ApplicationAlreadyBean$$JsonObjectMapper
        extends JsonMapper<ApplicationAlreadyBean> {
    /**
     * The nested mappers are looked up once and shared by parse and serialize.
     */
    private static final JsonMapper<ApplicationAlreadyBean.OrderBean>
            ORDER_BEAN_MAPPER
            = LoganSquare.mapperFor(ApplicationAlreadyBean.OrderBean.class);
    private static final JsonMapper<ApplicationAlreadyBean.SendExpressBean>
            SEND_EXPRESS_BEAN_MAPPER
            = LoganSquare.mapperFor(ApplicationAlreadyBean.SendExpressBean.class);
    private static final JsonMapper<ApplicationAlreadyBean.SuccessGrabBean>
            SUCCESS_GRAB_BEAN_MAPPER
            = LoganSquare.mapperFor(ApplicationAlreadyBean.SuccessGrabBean.class);

    @Override
    public ApplicationAlreadyBean parse(JsonParser jsonParser)
            throws IOException {
        ApplicationAlreadyBean instance = new ApplicationAlreadyBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // After this step the parser sits on the value, which is where the nested mappers
            // expect to start.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // A nested mapper stops on the END_OBJECT of its value, where this call does nothing;
            // the value of an unknown key holding an object or array is skipped here.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ApplicationAlreadyBean instance,
                           String fieldName,
                           JsonParser jsonParser) throws IOException {
        if ("order".equals(fieldName)) {
            // The nested mappers return null for any value that is not an object, so a JSON null
            // clears that member.
            instance.setOrder(ORDER_BEAN_MAPPER.parse(jsonParser));
        } else if ("sendExpress".equals(fieldName)) {
            instance.setSendExpress(SEND_EXPRESS_BEAN_MAPPER.parse(jsonParser));
        } else if ("successGrab".equals(fieldName)) {
            instance.setSuccessGrab(SUCCESS_GRAB_BEAN_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(ApplicationAlreadyBean object,
                          JsonGenerator jsonGenerator,
                          boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null members are left out instead of being written as null; keys come out in the order
        // order, sendExpress, successGrab.
        if (object.getOrder() != null) {
            jsonGenerator.writeFieldName("order");
            ORDER_BEAN_MAPPER.serialize(object.getOrder(), jsonGenerator, true);
        }
        if (object.getSendExpress() != null) {
            jsonGenerator.writeFieldName("sendExpress");
            SEND_EXPRESS_BEAN_MAPPER.serialize(
                    object.getSendExpress(), jsonGenerator, true);
        }
        if (object.getSuccessGrab() != null) {
            jsonGenerator.writeFieldName("successGrab");
            SUCCESS_GRAB_BEAN_MAPPER.serialize(
                    object.getSuccessGrab(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
