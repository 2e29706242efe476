/*
 * Reads and writes a BaseNextKeyListPojo as a JSON object through Jackson's streaming parser and
 * generator, and it handles only the nextKey string. Subclass mappers call parseField and
 * serialize (with writeStartAndEnd false) to handle nextKey inside their own objects.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BaseNextKeyListPojo$$JsonObjectMapper extends JsonMapper<BaseNextKeyListPojo> {
  @Override
  public BaseNextKeyListPojo parse(JsonParser jsonParser) throws IOException {
    BaseNextKeyListPojo instance = new BaseNextKeyListPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, yields null. skipChildren moves past an array so
    // the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested value parseField left unread, so the next nextToken lands on a field
      // name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseNextKeyListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextKey".equals(fieldName)) {
      // A JSON null or an object value gives null and replaces the "" default. A number is kept as
      // its text.
      instance.nextKey = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(BaseNextKeyListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject(); }
    // A null key is left out rather than written as JSON null. An empty string is still written.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextKey", object.nextKey); }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject(); }
  }
}
