/*
 * Reads and writes AnchorStateBean as a JSON object holding an int "status" and an optional
 * "users" array, passing each array element to the mapper obtained for AnchorStateBean.UsersBean.
 * parse moves the parser onto the opening object token, then for each field reads the name, steps
 * to its value and hands both to parseField, which sets the matching property and ignores any
 * other name. serialize always writes status but writes users only when the list is non-null, and
 * writeStartAndEnd lets a caller embed these fields in an object it opens itself.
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

public final class AnchorStateBean$$JsonObjectMapper extends JsonMapper<AnchorStateBean> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for every element of the
   * users array.
   */
  private static final JsonMapper<AnchorStateBean.UsersBean> USERSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AnchorStateBean.UsersBean.class);

  @Override
  public AnchorStateBean parse(JsonStreamParser jsonParser) throws IOException {
    AnchorStateBean instance = new AnchorStateBean();
    // A fresh parser has no current token yet, so one step is taken to reach the first token; a
    // parser already positioned inside an enclosing array keeps its current token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonTokenType.START_OBJECT) {
      // A non-object value, such as a null element in an array, yields null, and its children are
      // skipped first so the stream stays aligned for the caller.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonTokenType.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, such as an unknown field holding
      // an object, so the next nextToken lands on a field name or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AnchorStateBean instance, String fieldName, JsonStreamParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("users".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonTokenType.START_ARRAY) {
        ArrayList<AnchorStateBean.UsersBean> collection1 = new ArrayList<AnchorStateBean.UsersBean>();
        // Each element token is passed to the element mapper in place; an element that is not an
        // object becomes a null entry in the list, because that mapper returns null for it.
        while (jsonParser.nextToken() != JsonTokenType.END_ARRAY) {
          AnchorStateBean.UsersBean mapped1 = USERSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.setUsers(collection1);
      }
      else {
        // A non-array value, including JSON null, sets users to null rather than keeping an
        // earlier list.
        instance.setUsers(null);
      }
    }
  }

  @Override
  public void serialize(AnchorStateBean object, JsonStreamWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("status", object.getStatus());
    List<AnchorStateBean.UsersBean> lista = object.getUsers();
    if (lista != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (AnchorStateBean.UsersBean usersbean : lista) {
        // Null list entries are dropped, so a list parsed from [null, {...}] is written back with
        // one element.
        if (usersbean != null) {
          USERSBEAN__JSONOBJECTMAPPER.serialize(usersbean, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
