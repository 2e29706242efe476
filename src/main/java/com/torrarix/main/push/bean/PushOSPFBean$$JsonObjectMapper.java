/*
 * Maps PushOSPFBean to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks the tokens of one JSON object and hands each field name to parseField,
 * which fills one of four bean fields and passes "data" to the User mapper. serialize writes only
 * the non-null fields, optionally wrapped in an object.
 */
package com.torrarix.main.push.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PushOSPFBean$$JsonObjectMapper extends JsonMapper<PushOSPFBean> {
  /**
   * The User mapper is looked up once, when the class loads, and is reused for every nested "data"
   * object in both directions.
   */
  private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public PushOSPFBean parse(JsonParser jsonParser) throws IOException {
    PushOSPFBean instance = new PushOSPFBean();
    // A fresh parser is not yet on any token, so it is moved to the first one before the root type
    // is checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, such as an array, is skipped and produces null rather than an
    // empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token to its value, so parseField always sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown object or array values are skipped here, so the loop resumes at the next field
      // name. For scalars, and for "data" already consumed by the User mapper, this is a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PushOSPFBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      // Numbers and booleans come back as text (for example "type": 3 gives "3"); JSON null,
      // objects and arrays yield the null default.
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString((String) null);
    } else if ("urlTitle".equals(fieldName)) {
      instance.urlTitle = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(PushOSPFBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object, and the fields are written
    // into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null, so parsing the output again
    // gives the same nulls.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.urlTitle != null) {
      jsonGenerator.writeStringField("urlTitle", object.urlTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
