/*
 * Reads and writes RequireBean.SuccessGrabsBean, a record of three strings and four integers.
 * parse loops over the fields of one object, and parseField matches each key, storing the JSON key
 * "no" into serialNo. serialize writes the integer fields unconditionally and the strings only
 * when non-null, in alphabetical key order.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RequireBean$SuccessGrabsBean$$JsonObjectMapper extends JsonMapper<RequireBean.SuccessGrabsBean> {

    @Override
  public RequireBean.SuccessGrabsBean parse(JsonParser jsonParser) throws IOException {
    
            // Int fields start at 0, and any key absent from the input leaves that value.
            RequireBean.SuccessGrabsBean object = new RequireBean.SuccessGrabsBean();
            if (jsonParser.getCurrentToken() == null) {
              jsonParser.nextToken();
            }
            // Returns null for a non-object value; inside the parent's "successGrabs" array this
            // becomes a null list entry.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
            }
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Makes the loop restart on a field name even after an unrecognised key with an object
            // or array value.
            jsonParser.skipChildren();
          }
            return object;
      }

    @Override
  public void parseField(RequireBean.SuccessGrabsBean object, String fieldName, JsonParser jsonParser) throws IOException {
                if ("createdAt".equals(fieldName)) {
                            object.setCreatedAt(jsonParser.getValueAsString((String) null));
                } else if ("defaultSelect".equals(fieldName)) {
                            // Null or non-numeric input leaves 0, and numeric text such as "1"
                            // becomes 1.
                            object.setDefaultSelect(jsonParser.getValueAsInt());
                } else if ("description".equals(fieldName)) {
                            object.setDescription(jsonParser.getValueAsString((String) null));
                } else if ("grabId".equals(fieldName)) {
                            object.setGrabId(jsonParser.getValueAsInt());
                } else if ("image".equals(fieldName)) {
                            object.setImage(jsonParser.getValueAsString((String) null));
                } else if ("logisticsStatus".equals(fieldName)) {
                            object.setLogisticsStatus(jsonParser.getValueAsInt());
                } else if ("no".equals(fieldName)) {
                            // The JSON name "no" maps onto serialNo; no other key sets it.
                            object.setSerialNo(jsonParser.getValueAsInt());
                }
      }

    @Override
  public void serialize(RequireBean.SuccessGrabsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
            if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
            }

            if (object.getCreatedAt() != null) {
                jsonGenerator.writeStringField("createdAt", object.getCreatedAt());
            }
            // Ints have no null state, so these keys are written even when the input lacked them:
            // {"grabId":9} comes back with defaultSelect, logisticsStatus and no all set to 0.
            jsonGenerator.writeNumberField("defaultSelect", object.getDefaultSelect());
            if (object.getDescription() != null) {
                jsonGenerator.writeStringField("description", object.getDescription());
            }
            jsonGenerator.writeNumberField("grabId", object.getGrabId());
            if (object.getImage() != null) {
                jsonGenerator.writeStringField("image", object.getImage());
            }
            jsonGenerator.writeNumberField("logisticsStatus", object.getLogisticsStatus());
            // Written under "no" to match the key parseField reads.
            jsonGenerator.writeNumberField("no", object.getSerialNo());
            if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
            }
      }

}
