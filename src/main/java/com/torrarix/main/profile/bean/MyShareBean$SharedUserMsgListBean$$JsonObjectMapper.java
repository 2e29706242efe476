package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.adi;
import unnamed.adk;
import unnamed.adm;

public final class MyShareBean$SharedUserMsgListBean$$JsonObjectMapper extends JsonMapper<MyShareBean.SharedUserMsgListBean> {

  @Override
  public MyShareBean.SharedUserMsgListBean parse(adk jsonParser) throws IOException {
    MyShareBean.SharedUserMsgListBean instance = new MyShareBean.SharedUserMsgListBean();
    // Steps a fresh parser onto its first token.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Non-object input yields null.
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
  public void parseField(MyShareBean.SharedUserMsgListBean instance, String fieldName, adk jsonParser) throws IOException {
    // count is never touched here, so a parsed entry always has count 0.
    if ("shareCoin".equals(fieldName)) {
      instance.shareCoin = jsonParser.m();
    }
    else if ("userNickname".equals(fieldName)) {
      instance.userNickname = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(MyShareBean.SharedUserMsgListBean object, adi jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    jsonGenerator.a("shareCoin", object.shareCoin);
    if (object.userNickname != null) {
      jsonGenerator.a("userNickname", object.userNickname);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
