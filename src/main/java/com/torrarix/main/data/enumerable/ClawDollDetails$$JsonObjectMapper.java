/*
 * Reads and writes the JSON for ClawDollDetails. The "data" object goes to the DataBean mapper,
 * and every other key goes to the BaseResponsePojo mapper, so the base class's fields and this one
 * share one JSON object. parse walks the keys and calls parseField for each one. serialize writes
 * "data" first and then lets the parent mapper add its fields without opening a new object.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ClawDollDetails$$JsonObjectMapper extends JsonMapper<ClawDollDetails> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<ClawDollDetails.DataBean> CLAW_DOLL_DETAILS_DATABEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClawDollDetails.DataBean.class);

  @Override
  public ClawDollDetails parse(JsonParser jsonParser) throws IOException {
    ClawDollDetails instance = new ClawDollDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, yields null rather than an empty
    // instance. skipChildren moves past an array so the caller's parser ends up after it.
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
  public void parseField(ClawDollDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.dataBean = CLAW_DOLL_DETAILS_DATABEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ClawDollDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.dataBean != null) {
      jsonGenerator.writeFieldName("data");
      CLAW_DOLL_DETAILS_DATABEAN__JSONOBJECTMAPPER.serialize(object.dataBean, jsonGenerator, true);
    }

    // Passing false makes the parent mapper write only its fields and no braces, so they land
    // inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
