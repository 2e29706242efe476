/*
 * Converts a MachineView to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField. parseField
 * reads uid directly and passes model to a shared MachineViewOperationConverter. serialize writes
 * the same two keys back through that converter.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.MachineViewOperationConverter;

public final class MachineView$$JsonObjectMapper extends JsonMapper<MachineView> {
  /**
   * parseField and serialize share this single converter instance for every MachineView this
   * mapper handles.
   */
  protected static final MachineViewOperationConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINEVIEWOPERATIONCONVERTER = new MachineViewOperationConverter();

  @Override
  public MachineView parse(JsonParser jsonParser) throws IOException {
    MachineView instance = new MachineView();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not a JSON object, such as a bare number, yields null rather than an empty
    // MachineView.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, as it does for unknown keys,
      // skipChildren jumps past it so the next nextToken lands on a key again. On scalar values it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MachineView instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsInt();
    } else if ("model".equals(fieldName)) {
      instance.model = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINEVIEWOPERATIONCONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MachineView object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINEVIEWOPERATIONCONVERTER.serialize(object.model, "model", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
