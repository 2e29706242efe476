package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.adi;
import unnamed.adk;
import unnamed.adm;

public final class HomePageBean$DataBean$GrabInfoBean$$JsonObjectMapper extends JsonMapper<HomePageBean.DataBean.GrabInfoBean> {

  @Override
  public HomePageBean.DataBean.GrabInfoBean parse(adk jsonParser) throws IOException {
    HomePageBean.DataBean.GrabInfoBean instance = new HomePageBean.DataBean.GrabInfoBean();
    // Moves a fresh parser onto its first token before the object check.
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
  public void parseField(HomePageBean.DataBean.GrabInfoBean instance, String fieldName, adk jsonParser) throws IOException {
    if ("createdAt".equals(fieldName)) {
      instance.setCreatedAt(jsonParser.a((String) null));
    }
    else if ("dollName".equals(fieldName)) {
      instance.setDollName(jsonParser.a((String) null));
    }
    else if ("grabId".equals(fieldName)) {
      // grabId is read as an int; if the key is absent the bean keeps 0.
      instance.setGrabId(jsonParser.m());
    }
    else if ("imgUrl".equals(fieldName)) {
      instance.setImgUrl(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(HomePageBean.DataBean.GrabInfoBean object, adi jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getCreatedAt() != null) {
      jsonGenerator.a("createdAt", object.getCreatedAt());
    }
    if (object.getDollName() != null) {
      jsonGenerator.a("dollName", object.getDollName());
    }
    // Written on every call because an int cannot be null; a missing grabId comes back as 0.
    jsonGenerator.a("grabId", object.getGrabId());
    if (object.getImgUrl() != null) {
      jsonGenerator.a("imgUrl", object.getImgUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
