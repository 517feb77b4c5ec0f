/*
 * Holds one in-stream event message as a media3 metadata entry that can travel in a Parcel;
 * writeToParcel and CREATOR must handle the fields in the same order: two strings, two longs, then
 * the bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

/**
 * An in-stream event message: its scheme, value, duration, id and the message's bytes.
 */
public final class EventMessage implements Metadata.Entry {
    public final String schemeIdUri;
    public final String value;
    public final long durationMs;
    public final long id;
    public final byte[] messageData;

    public EventMessage(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        // messageData is stored as the given array reference, not a copy.
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeIdUri);
        dest.writeString(value);
        dest.writeLong(durationMs);
        dest.writeLong(id);
        dest.writeByteArray(messageData);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<EventMessage> CREATOR =
            new Parcelable.Creator<EventMessage>() {
                @Override
                public EventMessage createFromParcel(Parcel in) {
                    // Reads the fields in the order writeToParcel wrote them; changing one side
                    // without the other would put one field's value into another.
                    return new EventMessage(
                            in.readString(), in.readString(), in.readLong(), in.readLong(), in.createByteArray());
                }

                @Override
                public EventMessage[] newArray(int size) {
                    return new EventMessage[size];
                }
            };
}
