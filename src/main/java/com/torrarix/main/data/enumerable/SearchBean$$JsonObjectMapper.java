/*
 * Maps a SearchBean, whose JSON carries a User under the key data alongside the keys the
 * BaseResponsePojo mapper handles. parseField takes data itself and passes every other key to the
 * parent mapper, which fills the inherited fields. serialize writes data first and then has the
 * parent add its fields to the same open object.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SearchBean$$JsonObjectMapper extends JsonMapper<SearchBean> {
  /**
   * LoganSquare looks up both mappers once, when the class loads, and every call reuses them.
   */
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<User> COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public SearchBean parse(JsonParser jsonParser) throws IOException {
    SearchBean instance = new SearchBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The User mapper returns null when data is not a JSON object, for example "data": null, so
      // user can end up null.
      instance.user = COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Keys the parent mapper does not know are ignored there, and parse's skipChildren then
      // steps over their nested values.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SearchBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null user writes no data key at all, not a JSON null.
    if (object.user != null) {
      jsonGenerator.writeFieldName("data");
      COM_TORRARIX_MAIN_DATA_ENUMERABLE_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    // Passing false tells the parent mapper not to open or close an object, so its fields land
    // inside the one opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
