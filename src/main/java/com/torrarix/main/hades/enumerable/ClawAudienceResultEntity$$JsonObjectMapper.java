/*
 * Maps ClawAudienceResultEntity to and from JSON for LoganSquare by setting and reading its public
 * fields directly. parse reads the object field by field through parseField: data goes to the
 * DataBean mapper, result and type are read as ints, and other keys are skipped. serialize writes
 * data when it is non-null, then result and type.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ClawAudienceResultEntity$$JsonObjectMapper extends JsonMapper<ClawAudienceResultEntity> {
	private static final JsonMapper<ClawAudienceResultEntity.DataBean> COM_TORRARIX_MAIN_HADES_ENUMERABLE_CLAWAUDIENCERESULTENTITY_DATABEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClawAudienceResultEntity.DataBean.class);

	@Override
	public ClawAudienceResultEntity parse(JsonParser jsonParser) throws IOException {
		ClawAudienceResultEntity instance = new ClawAudienceResultEntity();
		// The parser is advanced only if nothing has been read yet, so the method works on a fresh
		// parser or one already on the object's opening token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input, including JSON null, is skipped and produces null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// skipChildren steps over any nested value that parseField did not read, such as an
			// unknown object key, so the loop stays aligned on field names.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ClawAudienceResultEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("data".equals(fieldName)) {
			// The DataBean mapper returns null for a JSON null or any non-object value, so data
			// can end up null.
			instance.data = COM_TORRARIX_MAIN_HADES_ENUMERABLE_CLAWAUDIENCERESULTENTITY_DATABEAN__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("result".equals(fieldName)) {
			// getValueAsInt returns 0 when the token cannot be converted to a number.
			instance.result = jsonParser.getValueAsInt();
		} else if ("type".equals(fieldName)) {
			instance.type = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(ClawAudienceResultEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// A null data is omitted, so the key is absent from the output rather than written as
		// null.
		if (object.data != null) {
			jsonGenerator.writeFieldName("data");
			COM_TORRARIX_MAIN_HADES_ENUMERABLE_CLAWAUDIENCERESULTENTITY_DATABEAN__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
		}
		// result and type are always written, as 0 when they were never assigned.
		jsonGenerator.writeNumberField("result", object.result);
		jsonGenerator.writeNumberField("type", object.type);

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
