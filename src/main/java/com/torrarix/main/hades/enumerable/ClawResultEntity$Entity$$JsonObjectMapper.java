/*
 * Reads and writes ClawResultEntity.Entity, which has only a users list, as JSON for LoganSquare
 * using Jackson tokens. parse is called by the outer mapper with the parser on the data value. It
 * rejects non-objects and loops over the fields, and parseField turns a users array into a list by
 * parsing each element with the cached User mapper. serialize writes the list back, element by
 * element, through the same mapper.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ClawResultEntity$Entity$$JsonObjectMapper extends JsonMapper<ClawResultEntity.Entity> {
	private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

	@Override
	public ClawResultEntity.Entity parse(JsonParser jsonParser) throws IOException {
		ClawResultEntity.Entity instance = new ClawResultEntity.Entity();
		// When called from the outer mapper the token is already START_OBJECT, so this advance
		// only happens on a fresh parser.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null or other non-object value yields null, which the outer mapper assigns to
		// data.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Nested values under unknown keys are skipped so parsing resumes at the next field
			// name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ClawResultEntity.Entity instance, String fieldName, JsonParser jsonParser) throws IOException {
		// users is the only key handled, and others are ignored.
		if ("users".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<User> collection0 = new ArrayList<User>();
				// Each element is handed to the User mapper and its result added as is. An empty
				// array gives an empty list.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					User item0;

					item0 = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);

					collection0.add(item0);

				}
				instance.users = collection0;
			} else {
				// A non-array users value, such as null, sets users to null.
				instance.users = null;
			}
		}
	}

	@Override
	public void serialize(ClawResultEntity.Entity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		List<User> lslist0 = object.users;
		// A null list writes no users key. Null elements are skipped, so the array can be shorter
		// than the list.
		if (lslist0 != null) {
			jsonGenerator.writeFieldName("users");
			jsonGenerator.writeStartArray();
			for (User lslistitem0 : lslist0) {
				if (lslistitem0 != null) {
					COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(lslistitem0, jsonGenerator, true);
				}

			}
			jsonGenerator.writeEndArray();
		}

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
