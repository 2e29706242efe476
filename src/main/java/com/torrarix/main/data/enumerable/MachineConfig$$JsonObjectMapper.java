/*
 * Reads and writes the JSON for MachineConfig, whose only key is a "views" array with each element
 * handled by the MachineView mapper. parse loops over the keys, and parseField keeps only "views"
 * and ignores the rest. serialize writes the list back under the same key. currentIndex is not
 * part of the JSON, so a parsed config starts at its field default of -1.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MachineConfig$$JsonObjectMapper extends JsonMapper<MachineConfig> {
  private static final JsonMapper<MachineView> MACHINEVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(MachineView.class);

  @Override
  public MachineConfig parse(JsonParser jsonParser) throws IOException {
    MachineConfig instance = new MachineConfig();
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
  public void parseField(MachineConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("views".equals(fieldName)) {
      // Only an array becomes a list. Any other value sets views to null, and an element that is
      // not an object is kept as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MachineView> collection1 = new ArrayList<MachineView>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MachineView item1;
          item1 = MACHINEVIEW__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.views = collection1;
      } else {
        instance.views = null;
      }
    }
  }

  @Override
  public void serialize(MachineConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<MachineView> collection1 = object.views;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("views");
      jsonGenerator.writeStartArray();
      for (MachineView item2 : collection1) {
        // Null entries are skipped, so the written array can hold fewer views than the list.
        if (item2 != null) {
          MACHINEVIEW__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
