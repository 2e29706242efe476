package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.adi;
import unnamed.adk;
import unnamed.adm;

public final class HomePageBean$$JsonObjectMapper extends JsonMapper<HomePageBean> {
  /**
   * Resolved once at class load and reused for every nested "data" object.
   */
  private static final JsonMapper<HomePageBean.DataBean> DATA_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomePageBean.DataBean.class);

  @Override
  public HomePageBean parse(adk jsonParser) throws IOException {
    HomePageBean instance = new HomePageBean();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Anything other than an object, such as null or an array, is skipped whole and yields null
    // rather than a partly filled bean.
    if (jsonParser.c() != adm.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each pass reads a key, moves onto its value, hands it to parseField, then skips any children
    // so unknown keys are passed over safely.
    while (jsonParser.a() != adm.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(HomePageBean instance, String fieldName, adk jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(DATA_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.a((String) null));
    }
    else if ("nextKey".equals(fieldName)) {
      instance.setNextKey(jsonParser.a((String) null));
    }
    else if ("success".equals(fieldName)) {
      instance.setSuccess(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(HomePageBean object, adi jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getData() != null) {
      jsonGenerator.a("data");
      DATA_BEAN__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getMsg() != null) {
      jsonGenerator.a("msg", object.getMsg());
    }
    if (object.getNextKey() != null) {
      jsonGenerator.a("nextKey", object.getNextKey());
    }
    if (object.getSuccess() != null) {
      jsonGenerator.a("success", object.getSuccess());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
