/*
 * Task that calls sendWindowUpdate on the connection's x field with the stored index and position;
 * an IOException is passed to the connection's a method with 2 and 2, and execute returns -1
 * either way.
 */
package unnamed;

import java.io.IOException;

public final class SeekTask extends AbstractTask {
	public final Http2Connection owner;
	public final int windowIndex;
	public final long positionUs;

	public SeekTask( String id, Http2Connection connection, int windowIndex, long positionUs) {
		super(id, true);
		this.owner = connection;
		this.windowIndex = windowIndex;
		this.positionUs = positionUs;
	}

	@Override
	public final long execute() {
		Http2Connection connection = this.owner;
		try {
			connection.x.sendWindowUpdate(this.windowIndex, this.positionUs);
		} catch (IOException e) {
			connection.a(2, 2, e);
		}
		return -1L;
	}
}
