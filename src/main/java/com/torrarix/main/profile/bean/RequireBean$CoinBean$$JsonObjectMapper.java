/*
 * Reads and writes RequireBean.CoinBean, two integer counters under "mailCoin" and "userCoin".
 * Fields are read by the same object loop the other mappers use. Both numbers are written on every
 * serialize call because they are primitives and have no null state.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RequireBean$CoinBean$$JsonObjectMapper extends JsonMapper<RequireBean.CoinBean> {

    @Override
  public RequireBean.CoinBean parse(JsonParser jsonParser) throws IOException {
    
            // Fields missing from the JSON keep the int default of 0.
            RequireBean.CoinBean object = new RequireBean.CoinBean();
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
            parseField(object, fieldName, jsonParser);
            // Drops any nested content under the current value so the loop continues at the next
            // key.
            jsonParser.skipChildren();
          }
            return object;
      }

    @Override
  public void parseField(RequireBean.CoinBean object, String fieldName, JsonParser jsonParser) throws IOException {
                if ("mailCoin".equals(fieldName)) {
                            // getValueAsInt also accepts numeric text and falls back to 0 for null
                            // or unparsable values, so {"mailCoin":"5"} gives 5 and
                            // {"mailCoin":null} gives 0.
                            object.setMailCoin(jsonParser.getValueAsInt());
                } else if ("userCoin".equals(fieldName)) {
                            object.setUserCoin(jsonParser.getValueAsInt());
                }
      }

    @Override
  public void serialize(RequireBean.CoinBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
            if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
            }

            // Written even when zero, so {"mailCoin":5} read and written back becomes
            // {"mailCoin":5,"userCoin":0}.
            jsonGenerator.writeNumberField("mailCoin", object.getMailCoin());
            jsonGenerator.writeNumberField("userCoin", object.getUserCoin());
            if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
            }
      }

}
