package com.torrarix.main.claw.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.IntToYesNoConverter;
import unnamed.adi;
import unnamed.adk;
import unnamed.adm;

/**
 * JSON mapper for PlayTogetherInvitationResult that reads and writes the four fields by their JSON
 * names.
 */
public final class PlayTogetherInvitationResult$$JsonObjectMapper extends JsonMapper<PlayTogetherInvitationResult> {
  protected static final IntToYesNoConverter COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_INTTOYESNOCONVERTER = new IntToYesNoConverter();

  @Override
  public PlayTogetherInvitationResult parse(adk jsonParser) throws IOException {
    PlayTogetherInvitationResult instance = new PlayTogetherInvitationResult();
    // With no current token yet, the parser is advanced once so the first token can be checked.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Any input that is not an object is skipped and yields null, not an empty instance.
    if (jsonParser.c() != adm.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each pass reads a field name, moves to its value, stores it, then skips whatever the value
    // left unread; unknown names are skipped too.
    while (jsonParser.a() != adm.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(PlayTogetherInvitationResult instance, String fieldName, adk jsonParser) throws IOException {
    if ("token".equals(fieldName)) {
      instance.token = jsonParser.a((String) null);
    } else if ("needPay".equals(fieldName)) {
      instance.needPay = COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_INTTOYESNOCONVERTER.parse(jsonParser);
    } else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.a((String) null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.n();
    }
  }

  @Override
  public void serialize(PlayTogetherInvitationResult object, adi jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can embed them inside
    // an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null strings are left out, not written as null; uid and needPay are always written.
    if (object.token != null) {
      jsonGenerator.a("token", object.token);
    }
    COM_TORRARIX_MAIN_DATA_ENUMERABLE_JSONCONVERTERS_INTTOYESNOCONVERTER.serialize(object.needPay, "needPay", true, jsonGenerator);
    if (object.nickname != null) {
      jsonGenerator.a("nickname", object.nickname);
    }
    jsonGenerator.a("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
