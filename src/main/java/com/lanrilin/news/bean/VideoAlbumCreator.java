/*
 * Parcelable creator that rebuilds VideoAlbum objects through their protected Parcel constructor
 * and allocates VideoAlbum arrays.
 */
package com.lanrilin.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAlbumCreator implements Parcelable.Creator<VideoAlbum> {

    @Override
    public VideoAlbum createFromParcel(Parcel source) {
        return new VideoAlbum(source);
    }

    @Override
    public VideoAlbum[] newArray(int size) {
        return new VideoAlbum[size];
    }
}
