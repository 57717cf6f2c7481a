/*
 * Parcelable creator for NewsBean. It rebuilds each bean through its Parcel constructor and
 * allocates NewsBean arrays when a list is unmarshalled.
 */
package com.lanrilin.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

// package-private implementation of the Parcelable.Creator interface
final class NewsBeanCreator implements Parcelable.Creator<NewsBean> {

    @Override
    public NewsBean createFromParcel(Parcel source) {
        return new NewsBean(source);
    }

    @Override
    public NewsBean[] newArray(int size) {
        return new NewsBean[size];
    }
}
