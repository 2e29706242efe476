/*
 * Converts between a JSON object with the keys deviceId and status and a SimpleMachine. The status
 * is converted between its JSON form and a Machine.Status by one shared MachineStatusConverter
 * held in a static field. parse returns null when the current token is not adl.START_OBJECT, and
 * parseField ignores all other keys.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.MachineStatusConverter;
import unnamed.adh;
import unnamed.adj;
import unnamed.adl;

public final class SimpleMachine$$JsonObjectMapper extends JsonMapper<SimpleMachine> {
  protected static final MachineStatusConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER = new MachineStatusConverter();

  @Override
  public SimpleMachine parse(adj jsonParser) throws IOException {
    SimpleMachine instance = new SimpleMachine();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != adl.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != adl.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(SimpleMachine instance, String fieldName, adj jsonParser) throws IOException {
    if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.a((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SimpleMachine object, adh jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.deviceId != null) {
      jsonGenerator.a("deviceId", object.deviceId);
    }
    // Unlike deviceId, status goes to the converter even when it is null, together with its key
    // name and true. Whether a null status is written is therefore up to the converter.
    COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER.serialize(object.status, "status", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
