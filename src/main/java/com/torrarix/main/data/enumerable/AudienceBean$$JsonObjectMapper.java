/*
 * Reads and writes AudienceBean as a JSON object with an int "count" and an optional "users" array
 * whose elements go through the mapper obtained for AudienceUsersBean. parse steps onto the
 * opening object, then reads each field name, advances to its value and lets parseField set count
 * or users, ignoring any other key. serialize always emits count, emits users only for a non-null
 * list, and leaves the braces to the caller when writeStartAndEnd is false.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonStreamParser;
import unnamed.JsonStreamWriter;
import unnamed.JsonTokenType;

public final class AudienceBean$$JsonObjectMapper extends JsonMapper<AudienceBean> {
  /**
   * Fetched once when the class loads and reused for every user element in both directions.
   */
  private static final JsonMapper<AudienceUsersBean> AUDIENCEUSERSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AudienceUsersBean.class);

  @Override
  public AudienceBean parse(JsonStreamParser jsonParser) throws IOException {
    AudienceBean instance = new AudienceBean();
    // Advances only when no token has been read yet, so the same method works both at the start of
    // a stream and on an array element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonTokenType.START_OBJECT) {
      // Returns null for anything but an object, after skipping its children so the enclosing loop
      // stays in step.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonTokenType.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes whatever nested value parseField left unread, so an unknown key holding an array
      // or object does not end the loop early.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AudienceBean instance, String fieldName, JsonStreamParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      instance.setCount(jsonParser.getValueAsInt());
    } else if ("users".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonTokenType.START_ARRAY) {
        ArrayList<AudienceUsersBean> collection1 = new ArrayList<AudienceUsersBean>();
        while (jsonParser.nextToken() != JsonTokenType.END_ARRAY) {
          // Parsed at the element's own token; a non-object element is added as null.
          AudienceUsersBean mapped1 = AUDIENCEUSERSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.setUsers(collection1);
      }
      else {
        // JSON null or any scalar in place of the array resets users to null.
        instance.setUsers(null);
      }
    }
  }

  @Override
  public void serialize(AudienceBean object, JsonStreamWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("count", object.getCount());
    List<AudienceUsersBean> lista = object.getUsers();
    if (lista != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (AudienceUsersBean audienceusersbean : lista) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (audienceusersbean != null) {
          AUDIENCEUSERSBEAN__JSONOBJECTMAPPER.serialize(audienceusersbean, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
