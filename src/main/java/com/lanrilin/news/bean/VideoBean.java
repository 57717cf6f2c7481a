/*
 * Video model parsed from a JSON object and made Parcelable so it can be passed between screens.
 */
package com.lanrilin.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One video of an album in the video feed.
 */
public class VideoBean implements Parcelable {

    public String title;
    public String url;
    public String imageUrl;
    public String watchInfo;
    /**
     * The count is kept as text, so it is displayed as sent and never compared or summed here.
     */
    public String watchCount;

    public static final Creator<VideoBean> CREATOR = new VideoBeanCreator();

    /**
     * Missing keys give "".
     */
    public VideoBean(JSONObject obj) {
        title = obj.optString("title");
        url = obj.optString("url");
        // The JSON keys "image", "watch_info" and "watch_count" differ from the field names.
        imageUrl = obj.optString("image");
        watchInfo = obj.optString("watch_info");
        watchCount = obj.optString("watch_count");
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a null field comes back as null.
     */
    protected VideoBean(Parcel in) {
        title = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        watchInfo = in.readString();
        watchCount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in VideoBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(watchInfo);
        dest.writeString(watchCount);
    }
}
