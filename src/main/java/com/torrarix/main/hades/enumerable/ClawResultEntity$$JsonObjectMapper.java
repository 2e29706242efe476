/*
 * Converts ClawResultEntity to and from JSON for LoganSquare, using two type converters where the
 * JSON keys differ from the Java fields. The key result fills the boolean succeed, the key type
 * fills the ClawModeType modeType, and data goes through the Entity mapper. parse walks the object
 * and sends each key to parseField. serialize writes data when it is set, then hands succeed and
 * modeType to their converters.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.IntToYesNoConverter;
import unnamed.ClawModeTypeEnumConverter;

public final class ClawResultEntity$$JsonObjectMapper extends JsonMapper<ClawResultEntity> {
	private static final JsonMapper<ClawResultEntity.Entity> COM_TORRARIX_MAIN_HADES_ENUMERABLE_CLAWRESULTENTITY_ENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClawResultEntity.Entity.class);
	/**
	 * One instance of each converter is created once per class and reused by every parse and
	 * serialize call.
	 */
	protected static final IntToYesNoConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_INTTOYESNOCONVERTER = new IntToYesNoConverter();
	protected static final ClawModeTypeEnumConverter COM_TORRARIX_MAIN_HADES_ENUMERABLE_JSONCONVERTERS_CLAWMODETYPEENUMCONVERTER = new ClawModeTypeEnumConverter();

	@Override
	public ClawResultEntity parse(JsonParser jsonParser) throws IOException {
		ClawResultEntity instance = new ClawResultEntity();
		// Advancing only on a missing token lets this run both on a fresh parser and on one
		// already placed at the object start.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input returns null instead of a default entity.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// This skips the contents of any object or array value parseField left unread, keeping
			// the loop on field names.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ClawResultEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("data".equals(fieldName)) {
			// The Entity mapper returns null for a non-object data value, which leaves data null.
			instance.data = COM_TORRARIX_MAIN_HADES_ENUMERABLE_CLAWRESULTENTITY_ENTITY__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("result".equals(fieldName)) {
			// The converter turns the raw result value into the boolean stored in succeed.
			instance.succeed = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_INTTOYESNOCONVERTER.parse(jsonParser);
		} else if ("type".equals(fieldName)) {
			// The JSON key is type, but the value lands in modeType as a ClawModeType produced by
			// the converter.
			instance.modeType = COM_TORRARIX_MAIN_HADES_ENUMERABLE_JSONCONVERTERS_CLAWMODETYPEENUMCONVERTER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(ClawResultEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// A null data omits the data key entirely.
		if (object.data != null) {
			jsonGenerator.writeFieldName("data");
			COM_TORRARIX_MAIN_HADES_ENUMERABLE_CLAWRESULTENTITY_ENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
		}
		// The true flag makes the converter write the field name result itself, because this
		// mapper writes no key before the call.
		COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_INTTOYESNOCONVERTER.serialize(object.succeed, "result", true, jsonGenerator);
		// Same pattern for modeType: the converter writes the key type and the converted value.
		COM_TORRARIX_MAIN_HADES_ENUMERABLE_JSONCONVERTERS_CLAWMODETYPEENUMCONVERTER.serialize(object.modeType, "type", true, jsonGenerator);

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
