/*
 * Ad wall offer model built from a JSON object and made Parcelable so it can travel in intents and
 * bundles.
 */
package com.lanrilin.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One offer of the ad wall; packageName is empty for offers that are not apps.
 */
public class AppAdBean implements Parcelable {

    public String title;
    public String description;
    public String iconUrl;
    /**
     * When empty, AdWallAdapter opens the store page for packageName instead.
     */
    public String link;
    /**
     * AdWallAdapter compares this with installed packages to drop offers whose app was just added.
     */
    public String packageName;

    /**
     * Required by Parcelable; Android rebuilds beans through this field's createFromParcel.
     */
    public static final Creator<AppAdBean> CREATOR = new AppAdBeanCreator();

    /**
     * Missing keys give "".
     */
    public AppAdBean(JSONObject obj) {
        title = obj.optString("title");
        description = obj.optString("description");
        // The JSON keys differ from the field names: "icon" fills iconUrl and "pkg" fills
        // packageName.
        iconUrl = obj.optString("icon");
        link = obj.optString("link");
        packageName = obj.optString("pkg");
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a null field comes back as null.
     */
    protected AppAdBean(Parcel in) {
        title = in.readString();
        description = in.readString();
        iconUrl = in.readString();
        link = in.readString();
        packageName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in AppAdBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(iconUrl);
        dest.writeString(link);
        dest.writeString(packageName);
    }
}
