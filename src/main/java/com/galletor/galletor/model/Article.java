/*
 * Holds one article's id, title, content, image and creation time as strings and lets Android
 * parcel it. writeToParcel and the Parcel constructor must handle the five fields in the same
 * order, because a Parcel is read back by position, not by name.
 */
package com.galletor.galletor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post. Parcelable, since it travels in Intents and fragment arguments.
 */
public class Article implements Parcelable {

    private String id;
    private String title;
    private String content;
    private String image;
    private String createdAt;

    /**
     * An empty constructor, so the fields can be filled one at a time through the setters.
     */
    public Article() {
    }

    protected Article(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        image = in.readString();
        createdAt = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild Articles from a Parcel.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(createdAt);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
