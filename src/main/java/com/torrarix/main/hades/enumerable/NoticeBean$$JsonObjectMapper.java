/*
 * Converts NoticeBean to and from JSON with Jackson streaming. parse checks that the current token
 * starts an object, then loops over its fields and hands each value to parseField. parseField
 * fills msg and result directly and delegates user to the User mapper that LoganSquare looks up
 * once into a static field. serialize writes the same keys in the order msg, result, user.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NoticeBean$$JsonObjectMapper extends JsonMapper<NoticeBean> {
    private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

    @Override
    public NoticeBean parse(JsonParser jsonParser) throws IOException {
        NoticeBean instance;
        instance = new NoticeBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value is skipped and gives null, not a bean with defaults.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips past the object or array value of an unknown field so the loop stays aligned
            // on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(NoticeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("msg".equals(fieldName)) {
            instance.setMessage(jsonParser.getValueAsString((String) null));
        } else if ("result".equals(fieldName)) {
            // Jackson's getValueAsInt returns 0 for values it cannot convert. For example,
            // "result": "5" gives 5, while "result": "x" or null gives 0.
            instance.setResult(jsonParser.getValueAsInt());
        } else if ("user".equals(fieldName)) {
            instance.setUser(COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(NoticeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getMessage() != null) {
            jsonGenerator.writeStringField("msg", object.getMessage());
        }
        // result is an int and is always written. An input without "result" and one with "result":
        // 0 therefore serialize the same.
        jsonGenerator.writeNumberField("result", object.getResult());
        // A null user is omitted instead of being written as JSON null.
        if (object.getUser() != null) {
            jsonGenerator.writeFieldName("user");
            COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
