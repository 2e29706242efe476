package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.adi;
import unnamed.adk;
import unnamed.adm;

public final class HomePageNoDoll$$JsonObjectMapper extends JsonMapper<HomePageNoDoll> {

  @Override
  public HomePageNoDoll parse(adk jsonParser) throws IOException {
    HomePageNoDoll instance = new HomePageNoDoll();
    // Steps a fresh parser onto its first token.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != adm.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Every key is skipped, since parseField does nothing; the loop still has to walk to the
    // closing brace.
    while (jsonParser.a() != adm.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(HomePageNoDoll instance, String fieldName, adk jsonParser) throws IOException {
  }

  @Override
  public void serialize(HomePageNoDoll object, adi jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
