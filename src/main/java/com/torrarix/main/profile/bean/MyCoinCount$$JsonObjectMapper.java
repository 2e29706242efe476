/*
 * Reads and writes MyCoinCount, seven integer counters, using the same LoganSquare streaming
 * pattern as the other mappers. parseField matches each key and converts its value with
 * getValueAsInt. serialize writes all seven counters unconditionally, since primitives have no
 * null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MyCoinCount$$JsonObjectMapper extends JsonMapper<MyCoinCount> {

  @Override
  public MyCoinCount parse(JsonParser jsonParser) throws IOException {
    MyCoinCount instance = new MyCoinCount();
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
      // Keys not matched in parseField, including ones that differ only in letter case, are
      // ignored and their values skipped.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyCoinCount instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coin".equals(fieldName)) {
      // getValueAsInt accepts numbers and numeric strings, and yields 0 for null or non-numeric
      // text, so "coin": "12" reads as 12 and "coin": null as 0.
      instance.setCoin(jsonParser.getValueAsInt());
    }
    else if ("countApply".equals(fieldName)) {
      instance.setCountApply(jsonParser.getValueAsInt());
    }
    else if ("countFriendAmount".equals(fieldName)) {
      instance.setCountFriendAmount(jsonParser.getValueAsInt());
    }
    else if ("countRewardCoin".equals(fieldName)) {
      instance.setCountRewardCoin(jsonParser.getValueAsInt());
    }
    else if ("countSuccessGrab".equals(fieldName)) {
      instance.setCountSuccessGrab(jsonParser.getValueAsInt());
    }
    else if ("newAddRewardCoin".equals(fieldName)) {
      instance.setNewAddRewardCoin(jsonParser.getValueAsInt());
    }
    else if ("readStatus".equals(fieldName)) {
      instance.setReadStatus(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(MyCoinCount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller add these fields inside an object it has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every counter is written even if it was never in the input, so parsing {} and serializing
    // gives seven keys with value 0.
    jsonGenerator.writeNumberField("coin", object.getCoin());
    jsonGenerator.writeNumberField("countApply", object.getCountApply());
    jsonGenerator.writeNumberField("countFriendAmount", object.getCountFriendAmount());
    jsonGenerator.writeNumberField("countRewardCoin", object.getCountRewardCoin());
    jsonGenerator.writeNumberField("countSuccessGrab", object.getCountSuccessGrab());
    jsonGenerator.writeNumberField("newAddRewardCoin", object.getNewAddRewardCoin());
    jsonGenerator.writeNumberField("readStatus", object.getReadStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
