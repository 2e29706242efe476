/*
 * Reads and writes CoinsRecordBean as JSON with Jackson's streaming parser and generator, under
 * the LoganSquare JsonMapper contract. parse walks the object's keys and hands each value to
 * parseField. parseField fills msg, nextKey and success as strings and builds the data list by
 * passing each array element to the DataBean mapper held in a static field. serialize writes the
 * same four keys and leaves out any whose value is null.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class CoinsRecordBean$$JsonObjectMapper extends JsonMapper<CoinsRecordBean> {
    /**
     * Looked up once when the class loads and reused for every element in parse and serialize.
     */
    private static final JsonMapper<CoinsRecordBean.DataBean> DATA_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CoinsRecordBean.DataBean.class);

    @Override
    public CoinsRecordBean parse(JsonParser jsonParser) throws IOException {
        CoinsRecordBean instance = new CoinsRecordBean();
        // A fresh parser has no current token, so it is advanced once to reach the first one.
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Any value that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty bean.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Steps from the key to its value so parseField sees the value token.
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                // Passes over any nested value parseField did not read, so an unknown key holding
                // an object or array does not derail the loop; for scalars it does nothing.
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    @Override
    public void parseField(CoinsRecordBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("data".equals(fieldName)) {
            // An array gives a new list; any other value, including JSON null, sets data to null.
            if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<CoinsRecordBean.DataBean> collection1;
                // An element that is not an object parses to null and is still added, so [{}, 5]
                // gives a list of two entries, the second null.
                for(collection1 = new ArrayList<>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection1.add(DATA_BEAN__JSONOBJECTMAPPER.parse(jsonParser))) {
                    ;
                }

                instance.setData(collection1);
            } else {
                instance.setData((List)null);
            }
        } else if("msg".equals(fieldName)) {
            // Numbers and booleans become their text; null, objects and arrays give the null
            // default.
            instance.setMsg(jsonParser.getValueAsString((String)null));
        } else if("nextKey".equals(fieldName)) {
            instance.setNextKey(jsonParser.getValueAsString((String)null));
        } else if("success".equals(fieldName)) {
            // Kept as text, so both "true" and true end up as "true".
            instance.setSuccess(jsonParser.getValueAsString((String)null));
        }

    }

    @Override
    public void serialize(CoinsRecordBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<CoinsRecordBean.DataBean> lslist = object.getData();
        if(lslist != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();

            for(CoinsRecordBean.DataBean element : lslist) {
                // Null entries are dropped, so a three-entry list with one null writes a
                // two-element array.
                if(element != null) {
                    DATA_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if(object.getMsg() != null) {
            jsonGenerator.writeStringField("msg", object.getMsg());
        }

        if(object.getNextKey() != null) {
            jsonGenerator.writeStringField("nextKey", object.getNextKey());
        }

        if(object.getSuccess() != null) {
            jsonGenerator.writeStringField("success", object.getSuccess());
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
