/*
 * Reads and writes a ReclawingEntity with Jackson's streaming parser and generator, mapping six
 * keys directly onto the entity's public fields. parse checks that the input is an object, then
 * loops over the field names and hands each value to parseField. After each field it skips any
 * nested structure left unread, so an unknown key with an object or array value is passed over
 * whole.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ReclawingEntity$$JsonObjectMapper extends JsonMapper<ReclawingEntity> {
  @Override
  public ReclawingEntity parse(JsonParser jsonParser) throws IOException {
    ReclawingEntity instance = new ReclawingEntity();
    // A parser that has not been advanced yet has no current token, so the first nextToken moves
    // it onto the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For input that is not an object, skipChildren passes over an array's contents if there is
    // one, and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren jumps past any array or object value that parseField did not consume, such as
      // one under an unknown key. On scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReclawingEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agoraChannelName".equals(fieldName)) {
      instance.agoraChannelName = jsonParser.getValueAsString((String) null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString((String) null);
    } else if ("countDown".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as an int, for example null or a
      // non-numeric string.
      instance.countDown = jsonParser.getValueAsInt();
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString((String) null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsInt();
    } else if ("continueCountDown".equals(fieldName)) {
      instance.continueCountDown = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ReclawingEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.agoraChannelName != null) {
      jsonGenerator.writeStringField("agoraChannelName", object.agoraChannelName);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    // The three int fields are written every time, while the string fields are skipped when they
    // are null.
    jsonGenerator.writeNumberField("countDown", object.countDown);
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("continueCountDown", object.continueCountDown);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
