package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.adi;
import unnamed.adk;
import unnamed.adm;

public final class MyCoinCount$$JsonObjectMapper extends JsonMapper<MyCoinCount> {

  @Override
  public MyCoinCount parse(adk jsonParser) throws IOException {
    MyCoinCount instance = new MyCoinCount();
    // Advances a parser that has not started to reach the opening brace.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Non-object input yields null, not a bean of zeros.
    if (jsonParser.c() != adm.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != adm.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(MyCoinCount instance, String fieldName, adk jsonParser) throws IOException {
    // Keys are matched by exact name; any other key, or a case mismatch, is skipped and leaves its
    // field at 0.
    if ("coin".equals(fieldName)) {
      instance.setCoin(jsonParser.m());
    }
    else if ("countApply".equals(fieldName)) {
      instance.setCountApply(jsonParser.m());
    }
    else if ("countFriendAmount".equals(fieldName)) {
      instance.setCountFriendAmount(jsonParser.m());
    }
    else if ("countRewardCoin".equals(fieldName)) {
      instance.setCountRewardCoin(jsonParser.m());
    }
    else if ("countSuccessGrab".equals(fieldName)) {
      instance.setCountSuccessGrab(jsonParser.m());
    }
    else if ("newAddRewardCoin".equals(fieldName)) {
      instance.setNewAddRewardCoin(jsonParser.m());
    }
    else if ("readStatus".equals(fieldName)) {
      instance.setReadStatus(jsonParser.m());
    }
  }

  @Override
  public void serialize(MyCoinCount object, adi jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    jsonGenerator.a("coin", object.getCoin());
    jsonGenerator.a("countApply", object.getCountApply());
    jsonGenerator.a("countFriendAmount", object.getCountFriendAmount());
    jsonGenerator.a("countRewardCoin", object.getCountRewardCoin());
    jsonGenerator.a("countSuccessGrab", object.getCountSuccessGrab());
    jsonGenerator.a("newAddRewardCoin", object.getNewAddRewardCoin());
    jsonGenerator.a("readStatus", object.getReadStatus());
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
