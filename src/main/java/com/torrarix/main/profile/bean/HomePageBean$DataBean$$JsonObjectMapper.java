package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.User;

import java.io.IOException;

import unnamed.adi;
import unnamed.adk;
import unnamed.adm;

public final class HomePageBean$DataBean$$JsonObjectMapper extends JsonMapper<HomePageBean.DataBean> {
  /**
   * Both nested mappers are looked up once and shared across calls.
   */
  private static final JsonMapper<User> USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<HomePageBean.DataBean.GrabInfoBean> GRABINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomePageBean.DataBean.GrabInfoBean.class);

  @Override
  public HomePageBean.DataBean parse(adk jsonParser) throws IOException {
    HomePageBean.DataBean instance = new HomePageBean.DataBean();
    // Advances a parser that has not started, so the first token checked is the opening brace.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A non-object value gives null and its contents are skipped.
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
  public void parseField(HomePageBean.DataBean instance, String fieldName, adk jsonParser) throws IOException {
    if ("grabInfo".equals(fieldName)) {
      // Only a real array is read; a null or scalar value sets grabInfo to null rather than an
      // empty list.
      if (jsonParser.c() == adm.START_ARRAY) {
        java.util.ArrayList<HomePageBean.DataBean.GrabInfoBean> collection = new java.util.ArrayList<HomePageBean.DataBean.GrabInfoBean>();
        // Entries that are not objects are parsed as null and still added, so the list may hold
        // null items.
        while (jsonParser.a() != adm.END_ARRAY) {
          HomePageBean.DataBean.GrabInfoBean item = GRABINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setGrabInfo(collection);
      } else {
        instance.setGrabInfo((java.util.List<HomePageBean.DataBean.GrabInfoBean>) null);
      }
    }
    else if ("userInfo".equals(fieldName)) {
      instance.setUserInfo(USER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(HomePageBean.DataBean object, adi jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // A null list writes no key, while an empty list writes "grabInfo": [].
    java.util.List<HomePageBean.DataBean.GrabInfoBean> list = object.getGrabInfo();
    if (list != null) {
      jsonGenerator.a("grabInfo");
      jsonGenerator.a();
      for (HomePageBean.DataBean.GrabInfoBean _item : list) {
        // Null entries are dropped on output, so the written array can be shorter than the list.
        if (_item != null) {
          GRABINFOBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    if (object.getUserInfo() != null) {
      jsonGenerator.a("userInfo");
      USER__JSONOBJECTMAPPER.serialize(object.getUserInfo(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
