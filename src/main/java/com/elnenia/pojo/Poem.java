/*
 * Holds one poem row, built either from a cursor in select-list order or from a Parcel.
 * writeToParcel and the Parcel constructor must list the seven strings and two ints in the same
 * order, since a parcel carries no field names; a new field has to be added at the same place in
 * both.
 */
package com.elnenia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the poem table. Parcelable, so that it travels to DetailActivity in an intent.
 */
public class Poem implements Parcelable {
    public String mTitle;
    public String mAuthor;
    public String mType;
    public String mContent;
    public String mShangxi;
    public String mYiwen;
    public String mZhushi;
    public int poet_id;
    public int fav;

    public Poem(String title, String author, String type, String content, String shangxi,
                String yiwen, String zhushi, int poet_id, int fav) {
        this.mTitle = title;
        this.mAuthor = author;
        this.mType = type;
        this.mContent = content;
        this.mShangxi = shangxi;
        this.mYiwen = yiwen;
        this.mZhushi = zhushi;
        this.poet_id = poet_id;
        this.fav = fav;
    }

    /**
     * Argument order here is the write order: title, author, type, content, shangxi, yiwen,
     * zhushi, then poet_id and fav.
     */
    public Poem(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readInt(), in.readInt());
    }

    /**
     * The framework uses CREATOR to rebuild a Poem when it reads a Parcelable extra; newArray
     * serves typed array unparcelling.
     */
    public static final Creator<Poem> CREATOR = new Creator<Poem>() {
        @Override
        public Poem createFromParcel(Parcel in) {
            return new Poem(in);
        }

        @Override
        public Poem[] newArray(int size) {
            return new Poem[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getContent() {
        return mContent;
    }

    public String getmShangxi() {
        return mShangxi;
    }

    public String getmYiwen() {
        return mYiwen;
    }

    public String getmZhushi() {
        return mZhushi;
    }

    public int getPoet_id() {
        return poet_id;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mAuthor);
        dest.writeString(mType);
        dest.writeString(mContent);
        dest.writeString(mShangxi);
        dest.writeString(mYiwen);
        dest.writeString(mZhushi);
        dest.writeInt(poet_id);
        dest.writeInt(fav);
    }
}
