/*
 * Converts NotifyMachineStatusPojo to and from JSON, where its only field is the list under
 * "data". parse walks the outer object. parseField turns a "data" array into an ArrayList by
 * calling the shared SimpleMachine mapper once per element. serialize writes the list back as an
 * array, again one element at a time through that mapper.
 */
package com.torrarix.main.hades.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NotifyMachineStatusPojo$$JsonObjectMapper extends JsonMapper<NotifyMachineStatusPojo> {
	private static final JsonMapper<SimpleMachine> COM_TORRARIX_MAIN_HADES_ENUMERABLE_SIMPLEMACHINE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SimpleMachine.class);

	@Override
	public NotifyMachineStatusPojo parse(JsonParser jsonParser) throws IOException {
		NotifyMachineStatusPojo instance;
		instance = new NotifyMachineStatusPojo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(NotifyMachineStatusPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("data".equals(fieldName)) {
			// Only an array builds a list. Any other "data" value, including null, sets machines
			// to null and replaces anything parsed before. If that value is an object, parse's
			// skipChildren then skips it.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<SimpleMachine> collection1 = new ArrayList<SimpleMachine>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					SimpleMachine item1;
					// The SimpleMachine mapper returns null for a non-object element. For example,
					// [{"deviceId":"a"}, null] gives a two-entry list whose second entry is null.
					item1 = COM_TORRARIX_MAIN_HADES_ENUMERABLE_SIMPLEMACHINE__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				// The list is assigned only after the whole array is read, so a failure while
				// reading leaves the field unchanged.
				instance.machines = collection1;
			} else {
				instance.machines = null;
			}
		}
	}

	@Override
	public void serialize(NotifyMachineStatusPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<SimpleMachine> machines1 = object.machines;
		// A null list leaves out "data" entirely, while an empty list writes [].
		if (machines1 != null) {
			jsonGenerator.writeFieldName("data");
			jsonGenerator.writeStartArray();
			for (SimpleMachine element1 : machines1) {
				// Null elements are dropped on write. The two-entry example above therefore comes
				// back with one entry, and a round trip can shorten the list.
				if (element1 != null) {
					COM_TORRARIX_MAIN_HADES_ENUMERABLE_SIMPLEMACHINE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
