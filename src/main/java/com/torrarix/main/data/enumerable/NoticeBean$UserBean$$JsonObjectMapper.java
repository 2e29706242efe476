/*
 * Converts between a JSON object with the keys avatar, nickname and uid and a NoticeBean.UserBean;
 * NoticeBean's mapper delegates its user key here. All three values are handled as strings, and
 * parse returns null when the current token is not adl.START_OBJECT.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.adh;
import unnamed.adj;
import unnamed.adl;

public final class NoticeBean$UserBean$$JsonObjectMapper extends JsonMapper<NoticeBean.UserBean> {
  @Override
  public NoticeBean.UserBean parse(adj jsonParser) throws IOException {
    NoticeBean.UserBean instance = new NoticeBean.UserBean();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != adl.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != adl.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeBean.UserBean instance, String fieldName, adj jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.setAvatar(jsonParser.a((String) null));
    } else if ("nickname".equals(fieldName)) {
      instance.setNickname(jsonParser.a((String) null));
    } else if ("uid".equals(fieldName)) {
      instance.setUid(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(NoticeBean.UserBean object, adh jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Each field is written only when it is non-null, so an empty UserBean serializes with no keys
    // at all.
    if (object.getAvatar() != null) {
      jsonGenerator.a("avatar", object.getAvatar());
    }
    if (object.getNickname() != null) {
      jsonGenerator.a("nickname", object.getNickname());
    }
    if (object.getUid() != null) {
      jsonGenerator.a("uid", object.getUid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
