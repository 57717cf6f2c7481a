/*
 * Parcelable creator that rebuilds AppAdBean objects through their Parcel constructor and
 * allocates arrays of them during unmarshalling.
 */
package com.lanrilin.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AppAdBeanCreator implements Parcelable.Creator<AppAdBean> {

    @Override
    public AppAdBean createFromParcel(Parcel source) {
        return new AppAdBean(source);
    }

    @Override
    public AppAdBean[] newArray(int size) {
        return new AppAdBean[size];
    }
}
