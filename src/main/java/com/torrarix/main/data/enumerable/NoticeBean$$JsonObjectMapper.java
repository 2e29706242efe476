/*
 * Converts between a JSON object and a NoticeBean, mapping the keys msg, result and user onto the
 * bean's message, result code and nested user. parse goes through the object key by key and hands
 * each key to parseField. The nested user is read and written by the UserBean mapper, which is
 * fetched once from LoganSquare and kept in a static field.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.adh;
import unnamed.adj;
import unnamed.adl;

public final class NoticeBean$$JsonObjectMapper extends JsonMapper<NoticeBean> {
  private static final JsonMapper<NoticeBean.UserBean> COM_TORRARIX_MAIN_DATA_ENUMERABLE_NOTICEBEAN_USERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(NoticeBean.UserBean.class);

  @Override
  public NoticeBean parse(adj jsonParser) throws IOException {
    NoticeBean instance = new NoticeBean();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // When the current token is not adl.START_OBJECT, no bean is built and the caller gets null.
    if (jsonParser.c() != adl.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each pass passes one key name and the parser to parseField, until adl.END_OBJECT is reached.
    while (jsonParser.a() != adl.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeBean instance, String fieldName, adj jsonParser) throws IOException {
    // parseField ignores any key other than these three, so unknown input keys leave the bean
    // unchanged.
    if ("msg".equals(fieldName)) {
      instance.setMessage(jsonParser.a((String) null));
    } else if ("result".equals(fieldName)) {
      instance.setResultCode(jsonParser.m());
    } else if ("user".equals(fieldName)) {
      instance.setUser(COM_TORRARIX_MAIN_DATA_ENUMERABLE_NOTICEBEAN_USERBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(NoticeBean object, adh jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getMessage() != null) {
      jsonGenerator.a("msg", object.getMessage());
    }
    // The message and the user are written only when they are non-null, but result is always
    // written. A bean with nothing set therefore serializes as just result 0.
    jsonGenerator.a("result", object.getResultCode());
    if (object.getUser() != null) {
      jsonGenerator.a("user");
      // Passing true makes the UserBean mapper make its own start and end calls around the user's
      // fields, as this method does for the outer bean when it is asked to.
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_NOTICEBEAN_USERBEAN__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
