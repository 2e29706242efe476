/*
 * Converts RequireBean to and from JSON, handing each nested part to its own mapper: an object
 * under "coin", an object under "receiverMsg" and an array of objects under "successGrabs". parse
 * checks for an opening object, then feeds each field value to parseField, which picks the
 * matching nested mapper by key. Unknown keys are ignored, and their values are skipped. serialize
 * writes the three keys in that order, each only when non-null, and every nested object gets its
 * own braces.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RequireBean$$JsonObjectMapper extends JsonMapper<RequireBean> {

    /**
     * The three nested mappers are fetched once at class initialisation and shared by every parse
     * and serialize call.
     */
    private static final JsonMapper<RequireBean.CoinBean> COM_TORRARIX_MAIN_PROFILE_BEAN_REQUIREBEAN_COINBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RequireBean.CoinBean.class);
    private static final JsonMapper<RequireBean.ReceiverMsgBean> COM_TORRARIX_MAIN_PROFILE_BEAN_REQUIREBEAN_RECEIVERMSGBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RequireBean.ReceiverMsgBean.class);
    private static final JsonMapper<RequireBean.SuccessGrabsBean> COM_TORRARIX_MAIN_PROFILE_BEAN_REQUIREBEAN_SUCCESSGRABSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RequireBean.SuccessGrabsBean.class);

    @Override
  public RequireBean parse(JsonParser jsonParser) throws IOException {
    
            RequireBean object = new RequireBean();
            // Advances a fresh parser onto its first token.
            if (jsonParser.getCurrentToken() == null) {
              jsonParser.nextToken();
            }
            // A value that is not an object, for example JSON null, is skipped whole and produces
            // null.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
            }
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips whatever part of an ignored value remains, such as an object under an
            // unrecognised key, so the next iteration starts on a field name.
            jsonParser.skipChildren();
          }
            return object;
      }

    @Override
  public void parseField(RequireBean object, String fieldName, JsonParser jsonParser) throws IOException {
                if ("coin".equals(fieldName)) {
                            // The nested mapper returns null for a non-object value, so "coin":
                            // null or "coin": 3 leaves coin null.
                            object.setCoin(COM_TORRARIX_MAIN_PROFILE_BEAN_REQUIREBEAN_COINBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                } else if ("receiverMsg".equals(fieldName)) {
                            object.setReceiverMsg(COM_TORRARIX_MAIN_PROFILE_BEAN_REQUIREBEAN_RECEIVERMSGBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                } else if ("successGrabs".equals(fieldName)) {
                    // Only an array builds a list; any other value sets the list to null.
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        java.util.ArrayList<RequireBean.SuccessGrabsBean> collection1 = new java.util.ArrayList<RequireBean.SuccessGrabsBean>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            // Each element goes through the SuccessGrabsBean mapper, which yields
                            // null for a non-object element, so null elements stay in the list as
                            // null entries.
                            collection1.add(COM_TORRARIX_MAIN_PROFILE_BEAN_REQUIREBEAN_SUCCESSGRABSBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                        }
                        object.setSuccessGrabs(collection1);
                    } else {
                        object.setSuccessGrabs(null);
                    }
                }
      }

    @Override
  public void serialize(RequireBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
            if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
            }

            if (object.getCoin() != null) {
              // The key is written here, and the nested mapper is called with true so that it
              // supplies the braces of the value.
              jsonGenerator.writeFieldName("coin");
              COM_TORRARIX_MAIN_PROFILE_BEAN_REQUIREBEAN_COINBEAN__JSONOBJECTMAPPER.serialize(object.getCoin(), jsonGenerator, true);
            }

            if (object.getReceiverMsg() != null) {
              jsonGenerator.writeFieldName("receiverMsg");
              COM_TORRARIX_MAIN_PROFILE_BEAN_REQUIREBEAN_RECEIVERMSGBEAN__JSONOBJECTMAPPER.serialize(object.getReceiverMsg(), jsonGenerator, true);
            }

            java.util.List<RequireBean.SuccessGrabsBean> lsuccessGrabs = object.getSuccessGrabs();
            if (lsuccessGrabs != null) {
              jsonGenerator.writeFieldName("successGrabs");
              jsonGenerator.writeStartArray();

              for (RequireBean.SuccessGrabsBean lsuccessGrabsItem : lsuccessGrabs) {
                // Null elements are dropped, so a list of [grab, null] is written as a one-element
                // array.
                if (lsuccessGrabsItem != null) {
                  COM_TORRARIX_MAIN_PROFILE_BEAN_REQUIREBEAN_SUCCESSGRABSBEAN__JSONOBJECTMAPPER.serialize(lsuccessGrabsItem, jsonGenerator, true);
                }
              }

              jsonGenerator.writeEndArray();
            }
            if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
            }
      }

}
