/*
 * Reads and writes AudienceBean as JSON for LoganSquare using Jackson tokens. parse positions the
 * parser, rejects non-objects and feeds each key to parseField. parseField stores count and
 * collects users by parsing each array element with the cached User mapper. serialize emits count
 * and, when the list is present, the users array in the same shape.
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

public final class AudienceBean$$JsonObjectMapper extends JsonMapper<AudienceBean> {
	private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

	@Override
	public AudienceBean parse(JsonParser jsonParser) throws IOException {
		AudienceBean instance = new AudienceBean();
		// The parser advances only when no token has been read yet, so the mapper works both on a
		// fresh parser and when called mid-stream.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object input is skipped and returns null, not an AudienceBean with default fields.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// The loop ends on the END_OBJECT that closes this bean. Keys other than count and users
		// fall through parseField unchanged, and skipChildren steps past any nested content they
		// have.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(AudienceBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("count".equals(fieldName)) {
			// getValueAsInt coerces the token, so a string "5" gives 5 and a value that cannot be
			// converted gives 0.
			instance.setCount(jsonParser.getValueAsInt());
		} else if ("users".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<User> collection0 = new ArrayList<User>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					User item0;

					item0 = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);

					collection0.add(item0);

				}
				instance.setUsers(collection0);
			} else {
				// A users value that is not an array resets the list to null.
				instance.setUsers(null);
			}
		}
	}

	@Override
	public void serialize(AudienceBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// count is written on every call, even when it is 0.
		jsonGenerator.writeNumberField("count", object.getCount());

		List<User> lslist0 = object.getUsers();
		// A null list leaves out the users key. Null entries in a non-null list are skipped rather
		// than written as JSON null.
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
