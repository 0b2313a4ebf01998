/*
 * Holds a url, an integer show value and a package name, and can be flattened into an Android
 * Parcel and rebuilt from one through the CREATOR field.
 */
package com.fendalor.delivery.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppStart implements Parcelable{

    private String url;
    private int show;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: the Parcel constructor below reads url, show and
        // packageName in this same sequence, so any change must be made in both places.
        dest.writeString(this.url);
        dest.writeInt(this.show);
        dest.writeString(this.packageName);
    }

    public AppStart() {
    }

    protected AppStart(Parcel in) {
        this.url = in.readString();
        this.show = in.readInt();
        this.packageName = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<AppStart> CREATOR = new Creator<AppStart>() {
        @Override
        public AppStart createFromParcel(Parcel source) {
            return new AppStart(source);
        }

        @Override
        public AppStart[] newArray(int size) {
            return new AppStart[size];
        }
    };
}
