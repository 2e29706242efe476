/*
 * Converts the innermost ComplaintBean.DollInfoBean.ObjBean to and from JSON: one int id and three
 * strings. parse requires an object value, reads the known keys through parseField and skips
 * nested values of unknown keys. serialize always writes dollId and writes each string only when
 * non-null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class ComplaintBean$DollInfoBean$ObjBean$$JsonObjectMapper extends JsonMapper<ComplaintBean.DollInfoBean.ObjBean> {
    @Override
    public ComplaintBean.DollInfoBean.ObjBean parse(JsonParser jsonParser) throws IOException {
        ComplaintBean.DollInfoBean.ObjBean instance = new ComplaintBean.DollInfoBean.ObjBean();
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // A non-object value under obj yields null, which DollInfoBean's mapper stores as is.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            // The loop stops on this object's END_OBJECT and leaves the parser there for the
            // caller.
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
    public void parseField(ComplaintBean.DollInfoBean.ObjBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("dollId".equals(fieldName)) {
            // A non-numeric or absent id gives 0.
            instance.setDollId(jsonParser.getValueAsInt());
        } else if("dollName".equals(fieldName)) {
            instance.setDollName(jsonParser.getValueAsString((String)null));
        } else if("imgDescription".equals(fieldName)) {
            instance.setImgDescription(jsonParser.getValueAsString((String)null));
        } else if("imgUrl".equals(fieldName)) {
            // Stored as given text; nothing checks its form.
            instance.setImgUrl(jsonParser.getValueAsString((String)null));
        }

    }

    @Override
    public void serialize(ComplaintBean.DollInfoBean.ObjBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Written even when 0, so the output always has a dollId key.
        jsonGenerator.writeNumberField("dollId", object.getDollId());
        if(object.getDollName() != null) {
            jsonGenerator.writeStringField("dollName", object.getDollName());
        }

        if(object.getImgDescription() != null) {
            jsonGenerator.writeStringField("imgDescription", object.getImgDescription());
        }

        if(object.getImgUrl() != null) {
            jsonGenerator.writeStringField("imgUrl", object.getImgUrl());
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
