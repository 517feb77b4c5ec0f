// Stands in for the media compat library's session token (android.support.v4.media.session, a nested class under
// its binary name): the framework token it wraps, written to a parcel.
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaSessionCompat$Token implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(16);

    public final Object token;

    public MediaSessionCompat$Token(Object token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable((Parcelable) token, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
