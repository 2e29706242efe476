/*
 * Reads and writes RequireBean.ReceiverMsgBean, three optional strings for the receiver's address,
 * mobile and name. parse accepts only an object and sends each field value to parseField, which
 * matches the three keys and ignores the rest. serialize writes each string that is non-null, in
 * alphabetical key order rather than the bean's declaration order.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RequireBean$ReceiverMsgBean$$JsonObjectMapper extends JsonMapper<RequireBean.ReceiverMsgBean> {

    @Override
  public RequireBean.ReceiverMsgBean parse(JsonParser jsonParser) throws IOException {
    
            RequireBean.ReceiverMsgBean object = new RequireBean.ReceiverMsgBean();
            if (jsonParser.getCurrentToken() == null) {
              jsonParser.nextToken();
            }
            // A non-object value, such as "receiverMsg": null in the parent JSON, produces null,
            // which RequireBean.isReceiverMsgMissing then reports as missing.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
            }
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Leaves the parser at the end of the current value whatever parseField did with it,
            // so nested values under unknown keys are passed over.
            jsonParser.skipChildren();
          }
            return object;
      }

    @Override
  public void parseField(RequireBean.ReceiverMsgBean object, String fieldName, JsonParser jsonParser) throws IOException {
                if ("receiverAddress".equals(fieldName)) {
                            // Textual value, or null when the JSON holds null; the same holds for
                            // the two keys below.
                            object.setReceiverAddress(jsonParser.getValueAsString((String) null));
                } else if ("receiverMobile".equals(fieldName)) {
                            object.setReceiverMobile(jsonParser.getValueAsString((String) null));
                } else if ("receiverName".equals(fieldName)) {
                            object.setReceiverName(jsonParser.getValueAsString((String) null));
                }
      }

    @Override
  public void serialize(RequireBean.ReceiverMsgBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
            if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
            }

            // Null strings are omitted, so a bean with all three null serialises as {} when braces
            // are requested.
            if (object.getReceiverAddress() != null) {
                jsonGenerator.writeStringField("receiverAddress", object.getReceiverAddress());
            }
            if (object.getReceiverMobile() != null) {
                jsonGenerator.writeStringField("receiverMobile", object.getReceiverMobile());
            }
            if (object.getReceiverName() != null) {
                jsonGenerator.writeStringField("receiverName", object.getReceiverName());
            }
            if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
            }
      }

}
