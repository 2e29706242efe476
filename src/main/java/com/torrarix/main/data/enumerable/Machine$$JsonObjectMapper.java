/*
 * Reads and writes a Machine as a flat JSON object through Jackson streaming calls, for
 * LoganSquare. parse walks the object's keys and hands each one to parseField, which fills the
 * matching Machine field and ignores every other key. serialize writes the same eight keys back.
 * The status key alone goes through the shared converter instance in both directions, so reading
 * and writing agree on its JSON form.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import unnamed.MachineTypeConverter;

public final class Machine$$JsonObjectMapper extends JsonMapper<Machine> {
  /**
   * One converter instance, created when the class loads, serves every parse and serialize call in
   * this mapper.
   */
  protected static final MachineTypeConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER = new MachineTypeConverter();

  @Override
  public Machine parse(JsonParser jsonParser) throws IOException {
    Machine instance = new Machine();
    // On a fresh parser nothing has been read yet, so the first token is pulled here; a caller
    // that has already moved to the object start skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other top-level value, such as an array or a number, gives null rather than an empty
    // Machine; skipChildren first steps over an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array that parseField did not read, for example an unknown
      // key holding {...}, so the next nextToken lands on the following field name; on a scalar
      // value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Machine instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and are case-sensitive, and unknown keys leave the instance untouched.
    // getValueAsInt gives 0 for JSON null or a value that does not convert, and getValueAsString
    // gives null for JSON null.
    if ("timeout".equals(fieldName)) {
      instance.timeout = jsonParser.getValueAsInt();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER.parse(jsonParser);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsInt();
    } else if ("roomId".equals(fieldName)) {
      instance.roomId = jsonParser.getValueAsInt();
    } else if ("usedCount".equals(fieldName)) {
      instance.usedCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Machine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false only the fields are written, so a caller can add them to an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("timeout", object.timeout);
    // Null strings are left out, but the four int fields are always written, so a freshly built
    // Machine still serializes timeout, price, roomId and usedCount as 0.
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER.serialize(object.status, "status", true, jsonGenerator);
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("roomId", object.roomId);
    jsonGenerator.writeNumberField("usedCount", object.usedCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
