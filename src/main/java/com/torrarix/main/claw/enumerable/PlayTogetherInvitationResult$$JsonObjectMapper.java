/*
 * Reads and writes PlayTogetherInvitationResult as JSON for LoganSquare. parse walks the top-level
 * object and hands each field to parseField by name, and serialize writes the fields back out. The
 * needPay field goes both ways through one shared IntToYesNoConverter instance. Unknown field
 * names are ignored on read.
 */
package com.torrarix.main.claw.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.IntToYesNoConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PlayTogetherInvitationResult$$JsonObjectMapper extends JsonMapper<PlayTogetherInvitationResult> {
  protected static final IntToYesNoConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_INTTOYESNOCONVERTER = new IntToYesNoConverter();

  @Override
  public PlayTogetherInvitationResult parse(JsonParser jsonParser) throws IOException {
    PlayTogetherInvitationResult instance = new PlayTogetherInvitationResult();
    // A parser that has not yet been advanced has no current token, so it is moved onto the first
    // one before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a scalar, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This runs after every field, so a nested object or array under an unknown name is consumed
      // and the loop stays at the top level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayTogetherInvitationResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString((String) null);
    } else if ("needPay".equals(fieldName)) {
      instance.needPay = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_INTTOYESNOCONVERTER.parse(jsonParser);
    } else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString((String) null);
    } else if ("uid".equals(fieldName)) {
      // The number is read as a long, so a missing or non-numeric value leaves 0 rather than
      // failing.
      instance.uid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(PlayTogetherInvitationResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A caller that embeds this object inside its own object passes false, and then only the
    // fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output, while needPay and uid are written every time.
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_INTTOYESNOCONVERTER.serialize(object.needPay, "needPay", true, jsonGenerator);
    if (object.nickname != null) {
      jsonGenerator.writeStringField("nickname", object.nickname);
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
