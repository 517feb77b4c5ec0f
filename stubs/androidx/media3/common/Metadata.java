// Stands in for Media3's metadata list (androidx.media3, not served): its entries (b), each a parcelable of its own
// type, and the presentation time (c), under the short names the app's build gave them, read from and written to a
// parcel; and each entry's optional parts: the format and bytes of metadata that it wraps (k, l; none by default)
// and what it adds to a media metadata builder (n; nothing by default).
package androidx.media3.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class Metadata implements Parcelable {
    public static final Parcelable.Creator CREATOR = new unnamed.ParcelableFactory(19);

    /** One metadata entry. */
    public interface Entry extends Parcelable {
        default b k() {
            return null;
        }

        default byte[] l() {
            return null;
        }

        default void n(c builder) {
        }
    }

    public final Entry[] b;
    public final long c;

    public Metadata(long presentationTimeUs, Entry... entries) {
        this.b = entries;
        this.c = presentationTimeUs;
    }

    public Metadata(Parcel in) {
        this.b = new Entry[in.readInt()];
        for (int i = 0; i < b.length; i++) {
            b[i] = in.readParcelable(Entry.class.getClassLoader());
        }
        this.c = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(b.length);
        for (Entry entry : b) {
            dest.writeParcelable(entry, 0);
        }
        dest.writeLong(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
