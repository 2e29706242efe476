package com.torrarix.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

@JsonObject
public class MachineConfig implements Parcelable, Serializable {

    @JsonField(name="views")
    public List<MachineView> views;

    public MachineConfig() {
    }

    /**
     * -1 means no view picked yet, so the first call to nextAvailableView begins at index 0.
     */
    private int currentIndex = -1;

    /**
     * Only views go into the Parcel; currentIndex is not written and restarts at -1 after
     * unparcelling.
     */
    protected MachineConfig(Parcel in) {
        views = in.createTypedArrayList(MachineView.CREATOR);
    }

    /**
     * 按id查找视图，如不可找到返回为null
     * 如能找到还会将currentIndex更新
     * @param id 视图的id
     * @return 视图
     */

    public synchronized MachineView findViewById(int id) {
        if (views != null){
            for (int i = 0; i < views.size(); i++) {
                MachineView view = views.get(i);
                // A null entry in views would throw here, since uid is read with no null check.
                if (id == view.uid) {
                    this.currentIndex = i;
                    return view;
                }
            }

            return null;
        }

        return null;

    }

    /**
     * Looks at the views after currentIndex in turn, wrapping to 0 past the end, and returns the
     * first whose uid is in availableViewIds, moving currentIndex to it. For example, with 3 views
     * and currentIndex 2 it checks index 0, then 1, then 2; if none is available it returns null
     * and currentIndex stays.
     */
    public synchronized MachineView nextAvailableView(Vector<Integer> availableViewIds) {
        MachineView view = null;

        int maxIndex = 0;

        if (views != null){
            maxIndex = views.size();
        }

        int size = 0;
        if (availableViewIds != null){
            size = availableViewIds.size();
        }

        // An empty or null view list or id set returns null without moving the index.
        if (maxIndex == 0 || size == 0){
            return view;
        }

        int index = currentIndex;
        for (int n = 0; n < maxIndex; n++) {
            index = index + 1 ;
            if (index == maxIndex){
                index = 0;
            }

            view = views.get(index);

            if (availableViewIds.contains(view.uid)){
                currentIndex = index;
                return view;
            }
        }
        return null;



    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(views);
    }

    public static final Creator<MachineConfig> CREATOR = new Creator<MachineConfig>() {
        @Override
        public MachineConfig createFromParcel(Parcel in) {
            return new MachineConfig(in);
        }

        @Override
        public MachineConfig[] newArray(int size) {
            return new MachineConfig[size];
        }
    };

    @Override
    public String toString() {
        return "MachineConfig{" +
                "machineViewList=" + views +
                '}';
    }
}
