/*
 * Maps a response whose data key holds a machine, alongside the success and msg keys it inherits.
 * parseField claims data and passes every other key to the base mapper, so one pass over the
 * object fills both levels. serialize writes data first and then lets the base mapper append
 * success and msg inside the same object.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.Machine;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MachinePojo$$JsonObjectMapper extends JsonMapper<MachinePojo> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<Machine> COM_TORRARIX_MAIN_DATA_ENUMERABLE_MACHINE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Machine.class);

  @Override
  public MachinePojo parse(JsonParser jsonParser) throws IOException {
    MachinePojo instance = new MachinePojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object yields null, including a JSON null. skipChildren steps past
    // an array so the caller's stream stays aligned.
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
  public void parseField(MachinePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.machine = COM_TORRARIX_MAIN_DATA_ENUMERABLE_MACHINE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MachinePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.machine != null) {
      jsonGenerator.writeFieldName("data");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_MACHINE__JSONOBJECTMAPPER.serialize(object.machine, jsonGenerator, true);
    }
    // Passing false keeps the base fields inside this object instead of opening a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
