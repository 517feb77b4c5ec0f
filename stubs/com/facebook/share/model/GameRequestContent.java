// Stands in for the Facebook SDK's game request content: the request's message, recipients, title, data and object
// id, read from and written to a parcel.
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class GameRequestContent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(0);

    public final String message;
    public final List<String> recipients;
    public final String title;
    public final String data;
    public final String objectId;

    public GameRequestContent(Parcel in) {
        this.message = in.readString();
        this.recipients = in.createStringArrayList();
        this.title = in.readString();
        this.data = in.readString();
        this.objectId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeStringList(recipients);
        dest.writeString(title);
        dest.writeString(data);
        dest.writeString(objectId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
