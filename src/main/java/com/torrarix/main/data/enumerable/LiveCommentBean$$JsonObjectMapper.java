/*
 * Reads and writes LiveCommentBean as a JSON object with a free-form "config" value, a string
 * "msg" and a "type" handled by LiveCommentTypeConverter. parse steps onto the opening object and
 * feeds each field's name and value to parseField, which ignores unknown keys. serialize writes
 * config and msg only when they are non-null and always passes type to the converter with its
 * field name.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonStreamParser;
import unnamed.JsonStreamWriter;
import unnamed.JsonTokenType;
import unnamed.LiveCommentTypeConverter;

public final class LiveCommentBean$$JsonObjectMapper extends JsonMapper<LiveCommentBean> {
  /**
   * One converter instance shared by parse and serialize for the type field.
   */
  protected static final LiveCommentTypeConverter TYPE_CONVERTER = new LiveCommentTypeConverter();

  /**
   * Looked up once for the untyped config value; the Java types it yields come from that mapper.
   */
  private static final JsonMapper<Object> OBJECT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Object.class);

  @Override
  public LiveCommentBean parse(JsonStreamParser jsonParser) throws IOException {
    LiveCommentBean instance = new LiveCommentBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonTokenType.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonTokenType.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveCommentBean instance, String fieldName, JsonStreamParser jsonParser) throws IOException {
    if ("config".equals(fieldName)) {
      // The config value, whatever its JSON shape, is handed to the Object mapper at its current
      // token; the skipChildren in parse then covers anything that mapper left unread.
      instance.setConfig(OBJECT__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString((String) null));
    } else if ("type".equals(fieldName)) {
      // Reading the type is left to the converter, which works from the current value token.
      instance.setType(TYPE_CONVERTER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(LiveCommentBean object, JsonStreamWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getConfig() != null) {
      // The "config" field name is written before the config object.
      jsonGenerator.writeFieldName("config");
      OBJECT__JSONOBJECTMAPPER.serialize(object.getConfig(), jsonGenerator, true);
    }
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    // Unlike msg and config there is no null check here, so how a null type is written is left to
    // the converter, which also writes the "type" key because of the true argument.
    TYPE_CONVERTER.serialize(object.getType(), "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
