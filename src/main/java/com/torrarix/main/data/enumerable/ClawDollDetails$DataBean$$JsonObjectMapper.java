/*
 * Maps the DataBean JSON object: description, dollId, dollName and the imgUrl array, whose
 * elements the ImgUrlBean mapper parses and writes. parse loops over the keys and hands each to
 * parseField, which ignores any key it does not know. serialize writes the same four keys and
 * leaves out null strings and a null list.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ClawDollDetails$DataBean$$JsonObjectMapper extends JsonMapper<ClawDollDetails.DataBean> {
  private static final JsonMapper<ClawDollDetails.DataBean.ImgUrlBean> CLAW_DOLL_DETAILS_DATABEAN_IMGURLBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClawDollDetails.DataBean.ImgUrlBean.class);

  @Override
  public ClawDollDetails.DataBean parse(JsonParser jsonParser) throws IOException {
    ClawDollDetails.DataBean instance = new ClawDollDetails.DataBean();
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
      // skipChildren steps over a nested object or array that parseField did not consume, such as
      // the value of an unknown key, so the next nextToken lands on the following key. After a
      // scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClawDollDetails.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("dollId".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric value and converts a numeric string, so
      // "12" becomes 12.
      instance.dollId = jsonParser.getValueAsInt();
    } else if ("dollName".equals(fieldName)) {
      instance.dollName = jsonParser.getValueAsString((String) null);
    } else if ("imgUrl".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ClawDollDetails.DataBean.ImgUrlBean> collection1 = new ArrayList<ClawDollDetails.DataBean.ImgUrlBean>();
        // Elements that are not objects come back from the ImgUrlBean mapper as null and are still
        // added. So [{"img":"a"}, 3] gives a two-item list whose second item is null, and an empty
        // array gives an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ClawDollDetails.DataBean.ImgUrlBean item1;
          item1 = CLAW_DOLL_DETAILS_DATABEAN_IMGURLBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.imgUrl = collection1;
      } else {
        instance.imgUrl = null;
      }
    }
  }

  @Override
  public void serialize(ClawDollDetails.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("dollId", object.dollId);
    if (object.dollName != null) {
      jsonGenerator.writeStringField("dollName", object.dollName);
    }

    List<ClawDollDetails.DataBean.ImgUrlBean> collection1 = object.imgUrl;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("imgUrl");
      jsonGenerator.writeStartArray();
      for (ClawDollDetails.DataBean.ImgUrlBean item2 : collection1) {
        // Null items are dropped here, so that two-item list is written back as a one-element
        // array.
        if (item2 != null) {
          CLAW_DOLL_DETAILS_DATABEAN_IMGURLBEAN__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
