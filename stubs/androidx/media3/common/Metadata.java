// Stands in for Media3's metadata list (androidx.media3, not served): its entries, each a parcelable of its own
// type, and the presentation time, read from and written to a parcel; also under the short names the app's
// build gave them (b the entries, c the time), and each entry's optional parts: the format and bytes of
// metadata that it wraps (k, l; none by default) and what it adds to a media metadata builder (n;
// nothing by default).
package androidx.media3.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class Metadata implements Parcelable {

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

    public final Entry[] entries;
    public final long presentationTimeUs;
    public final Entry[] b;
    public final long c;

    public Metadata(long presentationTimeUs, Entry... entries) {
        this.entries = entries;
        this.presentationTimeUs = presentationTimeUs;
        this.b = entries;
        this.c = presentationTimeUs;
    }

    public Metadata(Parcel in) {
        this.entries = new Entry[in.readInt()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = in.readParcelable(Entry.class.getClassLoader());
        }
        this.presentationTimeUs = in.readLong();
        this.b = entries;
        this.c = presentationTimeUs;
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
