/*
 * Holds a single text description and can travel by Java serialization or by an Android Parcel. An
 * inner wrapper class holds a list of these objects. Only desc crosses a Parcel, written and read
 * back as one string.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻
 */

public class GoodnewsInfo implements Serializable, Parcelable {

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing GoodnewsInfo. Its list
     * is never written by writeToParcel.
     */
    public class NewLists {

        private List<GoodnewsInfo> newList;

        public List<GoodnewsInfo> getNewList() {
            return newList;
        }

        public void setNewList(List<GoodnewsInfo> newList) {
            this.newList = newList;
        }
    }

    @Override
    public String toString() {
        return "GoodnewsInfo{" +
                "desc='" + desc + '\'' +
                '}';
    }

    public GoodnewsInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
    }

    /**
     * Reads desc at the same position writeToParcel wrote it, so a null desc comes back as null.
     */
    protected GoodnewsInfo(Parcel in) {
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<GoodnewsInfo> CREATOR = new Parcelable.Creator<GoodnewsInfo>() {
        @Override
        public GoodnewsInfo createFromParcel(Parcel source) {
            return new GoodnewsInfo(source);
        }

        @Override
        public GoodnewsInfo[] newArray(int size) {
            return new GoodnewsInfo[size];
        }
    };
}
