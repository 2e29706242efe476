/*
 * Reads and writes one banner image entry as JSON with Jackson's streaming API for LoganSquare.
 * The bgUrl and clickAction string fields map to backgroundUrl and clickAction. Unknown fields are
 * ignored on input, and null fields are left out on output.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class IndexBanner$BannerImgEntity$$JsonObjectMapper extends JsonMapper<IndexBanner.BannerImgEntity> {
  @Override
  public IndexBanner.BannerImgEntity parse(JsonParser jsonParser) throws IOException {
    IndexBanner.BannerImgEntity instance = new IndexBanner.BannerImgEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and parsed as null; inside a list, that null
    // is added as an element.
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
  public void parseField(IndexBanner.BannerImgEntity instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("bgUrl".equals(fieldName)) {
      // The JSON name bgUrl maps to backgroundUrl, so the name on either side can change only if
      // the other changes with it.
      instance.backgroundUrl = jsonParser.getValueAsString((String) null);
    }
    else if ("clickAction".equals(fieldName)) {
      instance.clickAction = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(IndexBanner.BannerImgEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is omitted rather than written as JSON null, so parsing the output leaves it
    // null again.
    if (object.backgroundUrl != null) {
      jsonGenerator.writeStringField("bgUrl", object.backgroundUrl);
    }
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("clickAction", object.clickAction);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
