/*
 * Converts a UserShareInfo to and from JSON through Jackson streaming calls. parse needs an object
 * and hands each key to parseField. parseField builds the shareChannels map, passing every
 * non-null value to the ShareRequest mapper, and builds the list under the JSON key shareTitle; it
 * ignores other keys. serialize writes the same two keys back, each only when its field is
 * non-null.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.share.enumerable.ShareRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class UserShareInfo$$JsonObjectMapper extends JsonMapper<UserShareInfo> {
  /**
   * Looked up from LoganSquare once, when the class loads, and reused for every nested
   * ShareRequest.
   */
  private static final JsonMapper<ShareRequest> COM_TORRARIX_MAIN_SHARE_ENUMERABLE_SHAREREQUEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareRequest.class);

  @Override
  public UserShareInfo parse(JsonParser jsonParser) throws IOException {
    UserShareInfo instance = new UserShareInfo();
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
      // Does nothing once parseField has read a map or array through its end token; it only skips
      // the value of an unread key that holds an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shareChannels".equals(fieldName)) {
      // Anything but an object, JSON null included, leaves shareChannels null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, ShareRequest> map = new HashMap<String, ShareRequest>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                // Inside the object, each field name's text becomes the key, so
                // {"a":{...},"b":null} gives two entries, the second with a null value. A HashMap
                // does not keep the JSON key order.
                String _key = jsonParser.getText();
                jsonParser.nextToken();
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  map.put(_key, null);
                } else {
                  map.put(_key, COM_TORRARIX_MAIN_SHARE_ENUMERABLE_SHAREREQUEST__JSONOBJECTMAPPER.parse(jsonParser));
                }
            }
        instance.shareChannels = map;
      } else {
        instance.shareChannels = null;
      }
    } else if ("shareTitle".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Each element is read as a string, and a JSON null element becomes a null entry
                // in the list.
                collection.add(jsonParser.getValueAsString((String) null));
          }
        instance.shareTitles = collection;
      } else {
        instance.shareTitles = null;
      }
    }
  }

  @Override
  public void serialize(UserShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, ShareRequest> lshareChannels = object.shareChannels;
    if (lshareChannels != null) {
        jsonGenerator.writeFieldName("shareChannels");
        jsonGenerator.writeStartObject();
        for (java.util.Map.Entry<String, ShareRequest> entry : lshareChannels.entrySet()) {
            // A null value writes the key with an explicit JSON null, which parsing reads back as a
            // null entry.
            jsonGenerator.writeFieldName(entry.getKey().toString());
          if (entry.getValue() != null) {
            COM_TORRARIX_MAIN_SHARE_ENUMERABLE_SHAREREQUEST__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
          } else {
            jsonGenerator.writeNull();
          }
        }

        jsonGenerator.writeEndObject();
    }
    List<String> lshareTitles = object.shareTitles;
    if (lshareTitles != null) {
        jsonGenerator.writeFieldName("shareTitle");
        jsonGenerator.writeStartArray();
        for (String element : lshareTitles) {
          // Null elements are dropped, so a list parsed from ["a",null,"b"] is written back as
          // ["a","b"], one element shorter.
          if (element != null) {
              jsonGenerator.writeString(element);
          }
        }
        jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
