/*
 * Converts ApplicationAlreadyBean.SuccessGrabBean to and from JSON; the bean mixes string fields
 * with three int fields. parse checks for an object and walks its fields. parseField reads
 * createdTime, description and image as text, and grabId, logisticsStatus and "no" as ints.
 * serialize writes the strings only when they are not null but always writes the three ints.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ApplicationAlreadyBean$SuccessGrabBean$$JsonObjectMapper
        extends JsonMapper<ApplicationAlreadyBean.SuccessGrabBean> {

    @Override
    public ApplicationAlreadyBean.SuccessGrabBean parse(JsonParser jsonParser)
            throws IOException {
        ApplicationAlreadyBean.SuccessGrabBean instance
                = new ApplicationAlreadyBean.SuccessGrabBean();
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
    public void parseField(ApplicationAlreadyBean.SuccessGrabBean instance,
                           String fieldName,
                           JsonParser jsonParser) throws IOException {
        if ("createdTime".equals(fieldName)) {
            instance.setCreatedTime(jsonParser.getValueAsString((String) null));
        } else if ("description".equals(fieldName)) {
            instance.setDescription(jsonParser.getValueAsString((String) null));
        } else if ("grabId".equals(fieldName)) {
            // getValueAsInt accepts numeric text, so "42" gives 42 and 3.7 gives 3. It returns 0
            // for a JSON null or non-numeric text, so a bad grabId cannot be told from 0.
            instance.setGrabId(jsonParser.getValueAsInt());
        } else if ("image".equals(fieldName)) {
            instance.setImage(jsonParser.getValueAsString((String) null));
        } else if ("logisticsStatus".equals(fieldName)) {
            instance.setLogisticsStatus(jsonParser.getValueAsInt());
        } else if ("no".equals(fieldName)) {
            // The JSON key "no" is stored in the number property.
            instance.setNumber(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(ApplicationAlreadyBean.SuccessGrabBean object,
                          JsonGenerator jsonGenerator,
                          boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCreatedTime() != null) {
            jsonGenerator.writeStringField("createdTime", object.getCreatedTime());
        }
        if (object.getDescription() != null) {
            jsonGenerator.writeStringField("description", object.getDescription());
        }
        // The ints are primitives with no null, so these keys are always written; a bean parsed
        // without grabId is written back with grabId 0.
        jsonGenerator.writeNumberField("grabId", object.getGrabId());
        if (object.getImage() != null) {
            jsonGenerator.writeStringField("image", object.getImage());
        }
        jsonGenerator.writeNumberField("logisticsStatus", object.getLogisticsStatus());
        jsonGenerator.writeNumberField("no", object.getNumber());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
