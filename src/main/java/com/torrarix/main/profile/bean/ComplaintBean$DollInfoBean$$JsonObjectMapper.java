/*
 * Converts ComplaintBean.DollInfoBean to and from JSON, mixing int and string fields with one
 * nested obj. The nested obj goes to the ObjBean mapper kept in a static field. parse loops over
 * keys, hands each value to parseField and then skips unread nested content. serialize always
 * writes the two ints, and writes the strings and obj only when non-null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class ComplaintBean$DollInfoBean$$JsonObjectMapper extends JsonMapper<ComplaintBean.DollInfoBean> {
    private static final JsonMapper<ComplaintBean.DollInfoBean.ObjBean> OBJ_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ComplaintBean.DollInfoBean.ObjBean.class);

    @Override
    public ComplaintBean.DollInfoBean parse(JsonParser jsonParser) throws IOException {
        ComplaintBean.DollInfoBean instance = new ComplaintBean.DollInfoBean();
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    @Override
    public void parseField(ComplaintBean.DollInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("complainStatus".equals(fieldName)) {
            // Non-numeric or missing values give 0, which cannot be told apart from a real 0.
            instance.setComplainStatus(jsonParser.getValueAsInt());
        } else if("grabId".equals(fieldName)) {
            // Held as text here, unlike the int grabId in coin records, so a numeric value such as
            // 42 is stored as "42".
            instance.setGrabId(jsonParser.getValueAsString((String)null));
        } else if("grabResult".equals(fieldName)) {
            instance.setGrabResult(jsonParser.getValueAsInt());
        } else if("grabTime".equals(fieldName)) {
            // Raw text; no date parsing.
            instance.setGrabTime(jsonParser.getValueAsString((String)null));
        } else if("obj".equals(fieldName)) {
            // A non-object obj value parses to null.
            instance.setObj(OBJ_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }

    }

    @Override
    public void serialize(ComplaintBean.DollInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Always written, so a record parsed without complainStatus is written back with 0.
        jsonGenerator.writeNumberField("complainStatus", object.getComplainStatus());
        if(object.getGrabId() != null) {
            jsonGenerator.writeStringField("grabId", object.getGrabId());
        }

        jsonGenerator.writeNumberField("grabResult", object.getGrabResult());
        if(object.getGrabTime() != null) {
            jsonGenerator.writeStringField("grabTime", object.getGrabTime());
        }

        // Written as a nested object with its own braces after the key.
        if(object.getObj() != null) {
            jsonGenerator.writeFieldName("obj");
            OBJ_BEAN__JSONOBJECTMAPPER.serialize(object.getObj(), jsonGenerator, true);
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
