package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.adi;
import unnamed.adk;
import unnamed.adm;

public final class MyShareBean$$JsonObjectMapper extends JsonMapper<MyShareBean> {
  /**
   * Looked up once and reused for each list entry.
   */
  private static final JsonMapper<MyShareBean.SharedUserMsgListBean> SHAREDUSERMSGLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyShareBean.SharedUserMsgListBean.class);

  @Override
  public MyShareBean parse(adk jsonParser) throws IOException {
    MyShareBean instance = new MyShareBean();
    // Steps a fresh parser onto its first token.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Non-object input returns null after skipping the value.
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
  public void parseField(MyShareBean instance, String fieldName, adk jsonParser) throws IOException {
    if ("loginCoin".equals(fieldName)) {
      instance.loginCoin = jsonParser.m();
    }
    else if ("shareCoin".equals(fieldName)) {
      instance.shareCoin = jsonParser.m();
    }
    else if ("sharedUserMsgList".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null instead of an empty list.
      if (jsonParser.c() == adm.START_ARRAY) {
        java.util.ArrayList<MyShareBean.SharedUserMsgListBean> collection = new java.util.ArrayList<MyShareBean.SharedUserMsgListBean>();
        // Non-object entries parse as null and are still added, so callers may see null items.
        while (jsonParser.a() != adm.END_ARRAY) {
          MyShareBean.SharedUserMsgListBean item = SHAREDUSERMSGLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.sharedUserMsgList = collection;
      } else {
        instance.sharedUserMsgList = null;
      }
    }
    else if ("totalReward".equals(fieldName)) {
      instance.totalReward = jsonParser.m();
    }
  }

  @Override
  public void serialize(MyShareBean object, adi jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    jsonGenerator.a("loginCoin", object.loginCoin);
    jsonGenerator.a("shareCoin", object.shareCoin);
    java.util.List<MyShareBean.SharedUserMsgListBean> list = object.sharedUserMsgList;
    if (list != null) {
      jsonGenerator.a("sharedUserMsgList");
      jsonGenerator.a();
      for (MyShareBean.SharedUserMsgListBean _item : list) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (_item != null) {
          SHAREDUSERMSGLISTBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    jsonGenerator.a("totalReward", object.totalReward);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
