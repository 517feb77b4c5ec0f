// Stands in for Media3's MP4 location metadata (androidx.media3, not served): latitude and longitude, read from and
// written to a parcel.
package androidx.media3.container;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Equality is by identity here, whereas Media3's class compares latitude and longitude.
 */
public final class Mp4LocationData implements androidx.media3.common.Metadata.Entry {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(24);

    public final float latitude;
    public final float longitude;

    public Mp4LocationData(Parcel in) {
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
