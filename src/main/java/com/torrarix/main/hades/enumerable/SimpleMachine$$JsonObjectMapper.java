package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;
import unnamed.MachineStatusConverter;

/**
 * Reads and writes SimpleMachine; status goes through MachineStatusConverter.
 */
public final class SimpleMachine$$JsonObjectMapper extends JsonMapper<SimpleMachine> {
    protected static final MachineStatusConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER = new MachineStatusConverter();

    @Override
    public SimpleMachine parse(JsonParser jsonParser) throws IOException {
        SimpleMachine instance;
        instance = new SimpleMachine();
        // With no current token, advance once to reach it.
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Input that is not an object is skipped and null is returned.
        if (jsonParser.c() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        // Each field value is parsed, then its remainder skipped, so unknown keys are passed over.
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(SimpleMachine instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("deviceId".equals(fieldName)) {
            instance.deviceId = jsonParser.getValueAsString((String) null);
        } else if ("status".equals(fieldName)) {
            instance.status = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(SimpleMachine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // A null deviceId is left out of the output.
        if (object.deviceId != null) {
            jsonGenerator.writeStringField("deviceId", object.deviceId);
        }
        // Status is always passed to the converter, even when null; what gets written is up to the
        // converter.
        COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER.serialize(object.status, "status", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
