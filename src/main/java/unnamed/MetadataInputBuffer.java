package unnamed;

import java.nio.ByteBuffer;

/**
 * A sample buffer with the sample's bytes and the offset of its subsamples' times. With a
 * replacement mode other than 0 the data grows to fit what is written; with 0 it never grows.
 */
public final class MetadataInputBuffer extends SampleBuffer {
    public final int bufferReplacementMode;
    public ByteBuffer data;
    public long subsampleOffsetUs;

    public MetadataInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public boolean getFlag(int flag) {
        return hasFlag(flag);
    }

    public void ensureSpaceForWrite(int length) {
        int position = data == null ? 0 : data.position();
        if (data != null && data.capacity() - position >= length) {
            return;
        }
        if (bufferReplacementMode == 0) {
            throw new IllegalStateException("Buffer too small (" + (data == null ? 0 : data.capacity()) + " < " + (position + length) + ")");
        }
        ByteBuffer grown = ByteBuffer.allocate(position + length);
        if (data != null) {
            data.flip();
            grown.put(data);
        }
        data = grown;
    }

    public void flip() {
        if (data != null) {
            data.flip();
        }
    }

    @Override
    public void clear() {
        super.clear();
        if (data != null) {
            data.clear();
        }
    }
}
