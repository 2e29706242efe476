/*
 * Converts a User to and from JSON through Jackson streaming calls. parse needs an object at the
 * current token, then calls parseField for each key, which sets the matching field from the value;
 * nested values left unread are skipped so the loop stays on field names. serialize writes a fixed
 * set of keys, leaving out null strings and always writing the int fields. User fields without
 * annotations, such as introduce and location, never pass through this mapper.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class User$$JsonObjectMapper extends JsonMapper<User> {
  @Override
  public User parse(JsonParser jsonParser) throws IOException {
    User instance = new User();
    // A parser that has not been advanced has no current token, so one is read before the check
    // for the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object returns null rather than an empty User.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Does nothing after a scalar value; after an unknown key holding an object or array, it
      // skips to the end of that container.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      // Int and long fields read as 0 when the value is JSON null or does not convert; string
      // fields read as null.
      instance.status = jsonParser.getValueAsInt();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsInt();
    } else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString((String) null);
    } else if ("qsig".equals(fieldName)) {
      instance.qsig = jsonParser.getValueAsString((String) null);
    } else if ("quser".equals(fieldName)) {
      instance.quser = jsonParser.getValueAsString((String) null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString((String) null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsString((String) null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString((String) null);
    } else if ("inviterId".equals(fieldName)) {
      instance.inviterId = jsonParser.getValueAsString((String) null);
    } else if ("voiceCallId".equals(fieldName)) {
      instance.voiceCallId = jsonParser.getValueAsLong();
    } else if ("relationStatus".equals(fieldName)) {
      instance.relationStatus = jsonParser.getValueAsInt();
    } else if ("friendStatus".equals(fieldName)) {
      instance.friendStatus = jsonParser.getValueAsInt();
    } else if ("relation".equals(fieldName)) {
      String relation = jsonParser.getValueAsString((String) null);
      // A missing or JSON-null relation gives NONE. Any other string must match a constant name
      // exactly, such as "FRIEND"; otherwise valueOf throws IllegalArgumentException and the whole
      // parse fails.
      instance.relation = relation == null ? User.Relation.NONE : User.Relation.valueOf(relation);
    } else if ("clawCount".equals(fieldName)) {
      instance.clawCount = jsonParser.getValueAsInt();
    } else if ("resultCount".equals(fieldName)) {
      instance.resultCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    // parseField reads inviterId and voiceCallId, but neither is among the keys written here.
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("gender", object.gender);
    if (object.nickname != null) {
      jsonGenerator.writeStringField("nickname", object.nickname);
    }
    if (object.qsig != null) {
      jsonGenerator.writeStringField("qsig", object.qsig);
    }
    if (object.quser != null) {
      jsonGenerator.writeStringField("quser", object.quser);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    jsonGenerator.writeNumberField("relationStatus", object.relationStatus);
    jsonGenerator.writeNumberField("friendStatus", object.friendStatus);
    // The enum is written by its name, which is the form parseField accepts back through valueOf.
    if (object.relation != null) {
      jsonGenerator.writeStringField("relation", object.relation.name());
    }
    jsonGenerator.writeNumberField("clawCount", object.clawCount);
    jsonGenerator.writeNumberField("resultCount", object.resultCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
