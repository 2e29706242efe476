package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class ClawAudienceResultEntity$$JsonObjectMapper extends JsonMapper<ClawAudienceResultEntity> {
	private static final JsonMapper<ClawAudienceResultEntity.DataBean> COM_TORRARIX_MAIN_HADES_ENUMERABLE_CLAWAUDIENCERESULTENTITY_DATABEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClawAudienceResultEntity.DataBean.class);

	@Override
	public ClawAudienceResultEntity parse(JsonParser jsonParser) throws IOException {
		ClawAudienceResultEntity instance = new ClawAudienceResultEntity();
		if (jsonParser.c() == null) {
			jsonParser.a();
		}
		// A non-object value, such as a JSON null, is skipped and yields null for the whole
		// entity.
		if (jsonParser.c() != JsonToken.START_OBJECT) {
			jsonParser.b();
			return null;
		}
		// Field order in the input does not matter; unknown fields are skipped by the skip call
		// after parseField.
		while (jsonParser.a() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.d();
			jsonParser.a();
			parseField(instance, fieldName, jsonParser);
			jsonParser.b();
		}
		return instance;
	}

	@Override
	public void parseField(ClawAudienceResultEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("data".equals(fieldName)) {
			// A nested null or non-object "data" leaves the field null, because the DataBean
			// mapper returns null for it.
			instance.data = COM_TORRARIX_MAIN_HADES_ENUMERABLE_CLAWAUDIENCERESULTENTITY_DATABEAN__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("result".equals(fieldName)) {
			instance.result = jsonParser.m();
		} else if ("type".equals(fieldName)) {
			instance.type = jsonParser.m();
		}
	}

	@Override
	public void serialize(ClawAudienceResultEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.c();
		}

		// Null data is left out, so "data" is absent instead of written as null; result and type
		// are always written.
		if (object.data != null) {
			jsonGenerator.a("data");
			COM_TORRARIX_MAIN_HADES_ENUMERABLE_CLAWAUDIENCERESULTENTITY_DATABEAN__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
		}
		jsonGenerator.a("result", object.result);
		jsonGenerator.a("type", object.type);

		if (writeStartAndEnd) {
			jsonGenerator.d();
		}
	}
}
