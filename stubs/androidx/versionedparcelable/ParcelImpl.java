// Stands in for the versioned parcelable library's parcel wrapper (its constructor from a parcel is public here):
// it carries the wrapped object as a bundle, read from and written to a parcel (the versioned parcel format is not
// rebuilt).
package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(26);

    public final Bundle parcel;

    public ParcelImpl(Parcel in) {
        this.parcel = in.readBundle(ParcelImpl.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
