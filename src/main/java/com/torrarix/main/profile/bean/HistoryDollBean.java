/*
 * Holds a list of GrabListsBean records, named data in JSON, together with a nextKey string that
 * is stored and returned unchanged. Both stay null when the input lacks them.
 */
package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class HistoryDollBean {

    @JsonField(name = "nextKey")
    private String nextKey;
    @JsonField(name = "data")
    private List<GrabListsBean> data;

    public String getNextKey() {
        return nextKey;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public List<GrabListsBean> getData() {
        return data;
    }

    public void setData(List<GrabListsBean> grabLists) {
        this.data = grabLists;
    }

    /**
     * The list is printed under the label grabLists, though its JSON name is data.
     */
    @Override
    public String toString() {
        return "HistoryDollBean{" +
                "nextKey='" + nextKey + '\'' +
                ", grabLists=" + data +
                '}';
    }
}
