/*
 * Parcelable creator that rebuilds VideoBean objects through their Parcel constructor and
 * allocates VideoBean arrays.
 */
package com.lanrilin.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoBeanCreator implements Parcelable.Creator<VideoBean> {

    @Override
    public VideoBean createFromParcel(Parcel source) {
        return new VideoBean(source);
    }

    @Override
    public VideoBean[] newArray(int size) {
        return new VideoBean[size];
    }
}
