/*
 * Converts ShareRequest to and from JSON token by token. parse walks one object's fields and hands
 * each value to parseField, which copies the five known keys and ignores any other. serialize
 * writes the fields, either inside braces of its own or into an object the caller has opened.
 */
package com.torrarix.main.share.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes ShareRequest as JSON; every field is a plain string, left out when null.
 */
public final class ShareRequest$$JsonObjectMapper extends JsonMapper<ShareRequest> {

  @Override
  public ShareRequest parse(JsonParser jsonParser) throws IOException {
    ShareRequest instance = new ShareRequest();
    // A fresh parser has not read any token yet, so it advances once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps over the nested object or array value of an unknown key, so the next
      // token is the following field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShareRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value, while numbers and
      // booleans come back as their text.
      instance.text = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("imageUri".equals(fieldName)) {
      instance.imageUri = jsonParser.getValueAsString(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShareRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object that the caller has already opened
    // and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.imageUri != null) {
      jsonGenerator.writeStringField("imageUri", object.imageUri);
    }
    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
