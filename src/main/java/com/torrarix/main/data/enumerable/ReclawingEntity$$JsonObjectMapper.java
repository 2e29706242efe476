package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.adh;
import unnamed.adj;
import unnamed.adl;

public final class ReclawingEntity$$JsonObjectMapper extends JsonMapper<ReclawingEntity> {
  @Override
  public ReclawingEntity parse(adj jsonParser) throws IOException {
    ReclawingEntity instance = new ReclawingEntity();
    // Moves onto the first token if the parser has not been advanced yet.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Returns null for any value that is not a JSON object, after skipping it.
    if (jsonParser.c() != adl.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Keys not matched in parseField are skipped, so extra server fields do no harm.
    while (jsonParser.a() != adl.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(ReclawingEntity instance, String fieldName, adj jsonParser) throws IOException {
    if ("agoraChannelName".equals(fieldName)) {
      instance.agoraChannelName = jsonParser.a((String) null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.a((String) null);
    } else if ("countDown".equals(fieldName)) {
      instance.countDown = jsonParser.m();
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.a((String) null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.m();
    } else if ("continueCountDown".equals(fieldName)) {
      instance.continueCountDown = jsonParser.m();
    }
  }

  @Override
  public void serialize(ReclawingEntity object, adh jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // String fields are written only when non-null; the three int fields at 369, 373 and 374 are
    // always written.
    if (object.agoraChannelName != null) {
      jsonGenerator.a("agoraChannelName", object.agoraChannelName);
    }
    if (object.token != null) {
      jsonGenerator.a("token", object.token);
    }
    jsonGenerator.a("countDown", object.countDown);
    if (object.deviceId != null) {
      jsonGenerator.a("deviceId", object.deviceId);
    }
    jsonGenerator.a("price", object.price);
    jsonGenerator.a("continueCountDown", object.continueCountDown);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
