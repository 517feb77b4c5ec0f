/*
 * Callback interface for five stream events: headers, failure with an IOException and a flag,
 * reset, data and push, each passing an int and stream objects.
 */
package unnamed;

import java.io.IOException;

public interface StreamListener {
    void onHeaders(int i, StreamKey streamId, StreamInfo outputStream, StreamData dst9);

    void onFailure(int i, StreamKey streamId, StreamInfo outputStream, StreamData dst9, IOException cause, boolean z);

    void onReset(int i, StreamKey streamId, StreamData dst9);

    void onData(int streamId, StreamKey buffer, StreamInfo streamEndFlag, StreamData session);

    void onPushed(int streamId, StreamKey pushedStream, StreamInfo headers, StreamData session);
}
