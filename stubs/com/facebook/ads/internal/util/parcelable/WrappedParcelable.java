// Stands in for Meta Audience Network's parcel wrapper: carries the raw bytes of a parcel across, as marshalled.
package com.facebook.ads.internal.util.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class WrappedParcelable implements Parcelable {
    public final byte[] bytes;

    public WrappedParcelable(Parcel in) {
        this.bytes = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
