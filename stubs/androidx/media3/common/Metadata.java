// Stands in for Media3's metadata list (androidx.media3, not served): its entries, each a parcelable of its own
// type, and the presentation time, read from and written to a parcel.
package androidx.media3.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class Metadata implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(19);

    /** One metadata entry. */
    public interface Entry extends Parcelable {
    }

    public final Entry[] entries;
    public final long presentationTimeUs;

    public Metadata(Parcel in) {
        this.entries = new Entry[in.readInt()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = in.readParcelable(Entry.class.getClassLoader());
        }
        this.presentationTimeUs = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entries.length);
        for (Entry entry : entries) {
            dest.writeParcelable(entry, 0);
        }
        dest.writeLong(presentationTimeUs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
