/*
 * Converts AnchorStateBean to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse checks that the input is an object, then loops over its fields and hands each
 * key and value to parseField. parseField sets status and builds the users list by passing every
 * array element to the shared User mapper. serialize writes the same two keys back, with each User
 * object again going through that mapper.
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

public final class AnchorStateBean$$JsonObjectMapper extends JsonMapper<AnchorStateBean> {
	private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

	@Override
	public AnchorStateBean parse(JsonParser jsonParser) throws IOException {
		AnchorStateBean instance = new AnchorStateBean();
		// A fresh parser has no current token yet, so it is advanced once. A parser already
		// positioned on a value, as when an enclosing mapper calls in mid-stream, is left where it
		// is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, such as a JSON null, number or array, is skipped whole
		// and yields null rather than an empty bean.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// After parseField runs, skipChildren moves past any object or array value it did not
			// consume, so the next nextToken lands on a field name. For scalar values it does
			// nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(AnchorStateBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("status".equals(fieldName)) {
			instance.setStatus(jsonParser.getValueAsInt());
		} else if ("users".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<User> collection0 = new ArrayList<User>();
				// Whatever the User mapper returns for each element is added as is, and an empty
				// array [] gives an empty list, not null.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					User item0;

					item0 = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);

					collection0.add(item0);

				}
				instance.setUsers(collection0);
			} else {
				// A users value that is not an array, such as null, sets the list to null.
				instance.setUsers(null);
			}
		}
	}

	@Override
	public void serialize(AnchorStateBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// status is always written, as 0 when it was never set, since an int cannot be absent.
		jsonGenerator.writeNumberField("status", object.getStatus());

		List<User> lslist0 = object.getUsers();
		// A null list leaves out the users key entirely. Null entries inside a list are dropped,
		// so [u1, null, u2] serializes as two objects.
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
