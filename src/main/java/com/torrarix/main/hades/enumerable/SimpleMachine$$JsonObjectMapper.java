/*
 * Streams one SimpleMachine object with Jackson. parse returns null for any value that is not an
 * object. It otherwise loops over the fields and hands each to parseField, which stores deviceId
 * as text and converts status. serialize writes deviceId only when non-null and always passes
 * status on. NotifyMachineStatusPojo's mapper calls parse and serialize once per list element, and
 * a null from parse becomes a null list entry there.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.MachineTypeConverter;

/**
 * Reads and writes SimpleMachine; status goes through MachineTypeConverter.
 */
public final class SimpleMachine$$JsonObjectMapper extends JsonMapper<SimpleMachine> {
    /**
     * A single converter instance serves every parse and serialize call.
     */
    protected static final MachineTypeConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER = new MachineTypeConverter();

    @Override
    public SimpleMachine parse(JsonParser jsonParser) throws IOException {
        SimpleMachine instance;
        instance = new SimpleMachine();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Unknown fields are ignored, and the skipChildren below skips their nested values.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SimpleMachine instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("deviceId".equals(fieldName)) {
            // A JSON null or a structured value leaves deviceId null.
            instance.deviceId = jsonParser.getValueAsString((String) null);
        } else if ("status".equals(fieldName)) {
            instance.status = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(SimpleMachine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.deviceId != null) {
            jsonGenerator.writeStringField("deviceId", object.deviceId);
        }
        // status is passed even when null, leaving its null handling to the converter.
        COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_MACHINESTATUSCONVERTER.serialize(object.status, "status", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
