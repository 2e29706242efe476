/*
 * Holds a machine view's uid and model type, read from JSON through LoganSquare annotations and
 * passed between Android components as a Parcelable. The Parcel form stores model as an int
 * through MachineModel.toValue and restores it with fromValue.
 */
package com.torrarix.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import unnamed.MachineModel;
import unnamed.MachineViewOperationConverter;

/**
 * @desc 机器视角
 */
@JsonObject
public class MachineView implements Parcelable, Serializable {
    /**
     * 视角ID
     */
    @JsonField(name = "uid")
    public int uid;

    /**
     * 视角类型
     */
    @JsonField(name = "model", typeConverter = MachineViewOperationConverter.class)
    public MachineModel model = MachineModel.VIEW_FRONT_REVERSE;

    /**
     * The JSON mapper builds objects through this constructor, so a JSON object without a model
     * key keeps model at VIEW_FRONT_REVERSE.
     */
    public MachineView() {
    }

    /**
     * Reads uid first and then model, the same order writeToParcel writes them in. Reordering
     * either side would mix up the two ints.
     */
    protected MachineView(Parcel in) {
        uid = in.readInt();
        model = MachineModel.fromValue(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeInt(MachineModel.toValue(model));
    }

    /**
     * Android calls CREATOR to rebuild MachineView objects and arrays from a Parcel.
     */
    public static final Creator<MachineView> CREATOR = new Creator<MachineView>() {
        @Override
        public MachineView createFromParcel(Parcel in) {
            return new MachineView(in);
        }

        @Override
        public MachineView[] newArray(int size) {
            return new MachineView[size];
        }
    };
}
