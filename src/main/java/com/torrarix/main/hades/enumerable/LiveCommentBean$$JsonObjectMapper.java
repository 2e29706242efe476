/*
 * Converts LiveCommentBean to and from JSON with Jackson streaming, as a LoganSquare JsonMapper.
 * parse walks the tokens of one object and hands each field name, with the parser on its value, to
 * parseField. parseField stores msg directly, config through the generic Object mapper and type
 * through LiveCommentTypeConverter. serialize writes the same three keys back. Both converters are
 * static, so every call shares the single instances built when the class loads.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.LiveCommentTypeConverter;

public final class LiveCommentBean$$JsonObjectMapper extends JsonMapper<LiveCommentBean> {
    protected static final LiveCommentTypeConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_LIVECOMMENTTYPECONVERTER = new LiveCommentTypeConverter();
    private static final JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Object.class);

    @Override
    public LiveCommentBean parse(JsonParser jsonParser) throws IOException {
        LiveCommentBean instance;
        instance = new LiveCommentBean();
        // A parser that has not been advanced yet has no current token, so it moves once. A parser
        // handed over mid-stream, as from an enclosing mapper, already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as a JSON null or an array, is skipped whole and yields null
        // rather than an empty bean.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the field name to its value, so parseField always reads a value token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField ignored a field whose value is an object or array, this jumps past it,
            // so the next nextToken lands on the following field name. On a scalar value, or after
            // a nested parse that ended on END_OBJECT, it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LiveCommentBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("config".equals(fieldName)) {
            instance.setConfig(COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser));
        } else if ("msg".equals(fieldName)) {
            // Jackson returns the default null for a JSON null, object or array value. Numbers and
            // booleans come back as their text.
            instance.setMessage(jsonParser.getValueAsString((String) null));
        } else if ("type".equals(fieldName)) {
            instance.setType(COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_LIVECOMMENTTYPECONVERTER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(LiveCommentBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null config and message are left out rather than written as JSON null, so parsing the
        // output gives the same null fields.
        if (object.getConfig() != null) {
            jsonGenerator.writeFieldName("config");
            COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(object.getConfig(), jsonGenerator, true);
        }
        if (object.getMessage() != null) {
            jsonGenerator.writeStringField("msg", object.getMessage());
        }
        // type goes to the converter even when null, so the converter alone decides what, if
        // anything, is written under "type".
        COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_LIVECOMMENTTYPECONVERTER.serialize(object.getType(), "type", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
