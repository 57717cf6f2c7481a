/*
 * News article model parsed from a JSON object. It is Parcelable, so NewsAdapter can pass it whole
 * to NewsDetailActivity in an intent.
 */
package com.lanrilin.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One article of the news feed.
 */
public class NewsBean implements Parcelable {

    public String title;
    public String description;
    public String url;
    /**
     * NewsAdapter loads this into the row image.
     */
    public String imageUrl;
    public String source;
    /**
     * Kept as the raw JSON string and never parsed into a date.
     */
    public String publishedAt;

    public static final Creator<NewsBean> CREATOR = new NewsBeanCreator();

    /**
     * Missing keys give "".
     */
    public NewsBean(JSONObject obj) {
        title = obj.optString("title");
        description = obj.optString("description");
        url = obj.optString("url");
        // The JSON key is "urlToImage", not "imageUrl".
        imageUrl = obj.optString("urlToImage");
        // optString turns a nested object into its JSON text, so a source given as an object is
        // kept as that text.
        source = obj.optString("source");
        publishedAt = obj.optString("publishedAt");
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a null field comes back as null.
     */
    protected NewsBean(Parcel in) {
        title = in.readString();
        description = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        source = in.readString();
        publishedAt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in NewsBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(source);
        dest.writeString(publishedAt);
    }
}
