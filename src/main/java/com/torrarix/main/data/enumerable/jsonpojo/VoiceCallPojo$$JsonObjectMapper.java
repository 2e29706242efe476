/*
 * Maps a response whose data key holds an entity with the call id, together with the inherited
 * success and msg keys. parseField claims data and forwards the rest to the base mapper, so one
 * pass fills both levels. serialize writes data first and then the base fields inside the same
 * object.
 */
package com.torrarix.main.data.enumerable.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VoiceCallPojo$$JsonObjectMapper extends JsonMapper<VoiceCallPojo> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<VoiceCallPojo.Entity> COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONPOJO_VOICECALLPOJO_ENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(VoiceCallPojo.Entity.class);

  @Override
  public VoiceCallPojo parse(JsonParser jsonParser) throws IOException {
    VoiceCallPojo instance = new VoiceCallPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object yields null rather than an empty instance.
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
  public void parseField(VoiceCallPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A data value that is not an object, such as null, leaves entity null.
      instance.entity = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONPOJO_VOICECALLPOJO_ENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VoiceCallPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With entity null the data key is left out, so the output is like {"success":true}, holding
    // only the base fields.
    if (object.entity != null) {
      jsonGenerator.writeFieldName("data");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONPOJO_VOICECALLPOJO_ENTITY__JSONOBJECTMAPPER.serialize(object.entity, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
