/*
 * Reads and writes ClawRecord. The "data" array becomes the users list, with each element mapped
 * by the User mapper, and "nextKey" is kept as a string. Any other key goes to the
 * BaseResponsePojo mapper, so the base fields share the same object. parse drives the key loop and
 * parseField picks the handler for each key. serialize writes data, then nextKey, then the
 * parent's fields, all inside the same braces.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ClawRecord$$JsonObjectMapper extends JsonMapper<ClawRecord> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<User> USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public ClawRecord parse(JsonParser jsonParser) throws IOException {
    ClawRecord instance = new ClawRecord();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(ClawRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only a JSON array fills users. Null or any other value sets the field to null, and the
      // outer loop's skipChildren steps past an object value. An empty array gives an empty list,
      // not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User> collection1 = new ArrayList<User>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User item1;
          // An element that is not an object parses to null and is added as it is.
          item1 = USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.users = collection1;
      } else {
        instance.users = null;
      }
    } else if ("nextKey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString((String) null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ClawRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<User> collection1 = object.users;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (User item2 : collection1) {
        // Null users are left out, so the written array may be shorter than the list.
        if (item2 != null) {
          USER__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextKey", object.nextKey);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
