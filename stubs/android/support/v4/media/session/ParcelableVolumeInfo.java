// Stands in for the media compat library's volume info (android.support.v4.media.session, shrunk): b volume type,
// c audio stream, d control type, e maximum and f current volume, written to a parcel in the order the creator
// reads them.
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableVolumeInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(27);

    public int b;
    public int c;
    public int d;
    public int e;
    public int f;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(b);
        dest.writeInt(d);
        dest.writeInt(e);
        dest.writeInt(f);
        dest.writeInt(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
