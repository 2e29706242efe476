/*
 * Maps an error body with a "message" string and a numeric "type", which is stored in errorType.
 * No parent mapper is involved, and unknown keys are ignored.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ErrorResponse$$JsonObjectMapper extends JsonMapper<ErrorResponse> {

  @Override
  public ErrorResponse parse(JsonParser jsonParser) throws IOException {
    ErrorResponse instance = new ErrorResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A body that is not an object, such as a bare string, gives null instead of an
      // ErrorResponse.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ErrorResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      // A null or non-numeric value becomes 0, the same as an absent key, so 0 cannot tell a
      // missing type from a real one.
      instance.errorType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ErrorResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    // type is always written, as 0 when never set, while message is left out when it is null.
    jsonGenerator.writeNumberField("type", object.errorType);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
