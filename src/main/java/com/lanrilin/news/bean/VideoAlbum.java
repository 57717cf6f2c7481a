/*
 * An album of videos that can be built from JSON or from a Parcel and written back to a Parcel.
 * writeToParcel and the Parcel constructor must keep the same order: title, url, then the item
 * list. CREATOR hands Parcel input to the protected constructor through VideoAlbumCreator.
 */
package com.lanrilin.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAlbum implements Parcelable {

    public String title;
    public String url;
    public List<VideoBean> items;

    /**
     * Leaves title, url and items all null.
     */
    public VideoAlbum() {

    }

    public static final Creator<VideoAlbum> CREATOR = new VideoAlbumCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        // Each VideoBean is written as a value inside the list, so reading it back relies on
        // VideoBean's own CREATOR.
        dest.writeList(items);
    }

    public VideoAlbum(JSONObject obj) {
        title = obj.optString("title");
        url = obj.optString("url");

        items = new ArrayList<VideoBean>();
        // Each "itemList" entry becomes one VideoBean, in array order. A missing title or url
        // gives "". Without the array the album has no items.
        JSONArray array = obj.optJSONArray("itemList");
        int length = array != null ? array.length() : 0;
        for (int i = 0; i < length; ++i) {
            items.add(new VideoBean(array.optJSONObject(i)));
        }
    }

    protected VideoAlbum(Parcel in) {
        title = in.readString();
        url = in.readString();

        items = new ArrayList<VideoBean>();
        // Appends the read entries into the fresh list, resolving their classes with the class
        // loader given here.
        in.readList(items, VideoAlbum.class.getClassLoader());
    }
}
