/*
 * Parses and writes the DataBean nested inside ClawAudienceResultEntity, which has only a users
 * list, for LoganSquare over Jackson tokens. parse is entered with the parser on the data value
 * and checks that it is an object. It then lets parseField build the users list by sending each
 * array element to the cached User mapper. serialize writes the list back the same way.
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

public final class ClawAudienceResultEntity$DataBean$$JsonObjectMapper extends JsonMapper<ClawAudienceResultEntity.DataBean> {
	private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

	@Override
	public ClawAudienceResultEntity.DataBean parse(JsonParser jsonParser) throws IOException {
		ClawAudienceResultEntity.DataBean instance = new ClawAudienceResultEntity.DataBean();
		// When a parent mapper calls in, the current token is already START_OBJECT, so no advance
		// happens.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null or any non-object for data returns null here, and the outer mapper stores
		// that null as is.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Values of unrecognised keys are skipped here so the next iteration starts on a field
			// name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ClawAudienceResultEntity.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Only users is recognised, and any other key is ignored.
		if ("users".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<User> collection0 = new ArrayList<User>();
				// Each element is parsed in turn. An empty array [] yields an empty list rather
				// than null.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					User item0;

					item0 = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);

					collection0.add(item0);

				}
				instance.users = collection0;
			} else {
				// A users value that is not an array, such as null, leaves users null.
				instance.users = null;
			}
		}
	}

	@Override
	public void serialize(ClawAudienceResultEntity.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		List<User> lslist0 = object.users;
		// With a null list the output is just {} when writeStartAndEnd is true. Null elements are
		// left out of the array.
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
