package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class AnchorStateBean$$JsonObjectMapper extends JsonMapper<AnchorStateBean> {
	private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

	@Override
	public AnchorStateBean parse(JsonParser jsonParser) throws IOException {
		AnchorStateBean instance = new AnchorStateBean();
		if (jsonParser.c() == null) {
			jsonParser.a();
		}
		// Input that is not an object, such as a JSON null, is skipped whole and yields null
		// instead of a half-filled bean.
		if (jsonParser.c() != JsonToken.START_OBJECT) {
			jsonParser.b();
			return null;
		}
		// Reads one field per pass: take the name, advance to its value, parse it, then skip any
		// unread children so the next pass lands on the following field name.
		while (jsonParser.a() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.d();
			jsonParser.a();
			parseField(instance, fieldName, jsonParser);
			jsonParser.b();
		}
		return instance;
	}

	@Override
	public void parseField(AnchorStateBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("status".equals(fieldName)) {
			instance.setStatus(jsonParser.m());
		} else if ("users".equals(fieldName)) {
			// A JSON null or any non-array value for "users" sets the list to null, not an empty
			// list.
			if (jsonParser.c() == JsonToken.START_ARRAY) {
				ArrayList<User> collection0 = new ArrayList<User>();
				while (jsonParser.a() != JsonToken.END_ARRAY) {
					User item0;

					item0 = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);

					collection0.add(item0);

				}
				instance.setUsers(collection0);
			} else {
				instance.setUsers(null);
			}
		}
	}

	@Override
	public void serialize(AnchorStateBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.c();
		}
		jsonGenerator.a("status", object.getStatus());

		List<User> lslist0 = object.getUsers();
		// A null list is omitted entirely, so a round trip turns an explicit null into an absent
		// field, which parses back to null.
		if (lslist0 != null) {
			jsonGenerator.a("users");
			jsonGenerator.a();
			for (User lslistitem0 : lslist0) {
				// Null entries are dropped on output, so the written array can be shorter than the
				// list.
				if (lslistitem0 != null) {
					COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(lslistitem0, jsonGenerator, true);
				}

			}
			jsonGenerator.b();
		}

		if (writeStartAndEnd) {
			jsonGenerator.d();
		}
	}
}
