package unnamed;

import java.io.InputStream;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * kind 0 comes from the CallContext constructor, with a BodySource as the source. kind 1 comes
 * from the HttpRequestBuilder constructor, with an InputStream.
 */
public final class StreamRequestBody extends BodyWrapper {
	public final int kind;
	public final Object source;
	public final Long contentLength;
	public final ResponseHandler scheduler;

	public StreamRequestBody(CallContext request, ResponseHandler responseHandler, Object source) {
		this.kind = 0;
		super();
		this.source = source;
		ValueStore headers = ((HttpRequestBuilder) request.builder).headers;
		List headerNames = KnownHeaders.NAMES;
		String length = headers.get("Content-Length");
		// A missing Content-Length gives null. A non-numeric value throws NumberFormatException.
		this.contentLength = length != null ? Long.valueOf(Long.parseLong(length)) : null;
		// A null handler falls back to ResponseHandlers.DEFAULT.
		this.scheduler = responseHandler == null ? ResponseHandlers.DEFAULT : responseHandler;
	}

	@Override
	public final Long getContentLength() {
		switch (this.kind) {
			case 0:
				return this.contentLength;
			default:
				return this.contentLength;
		}
	}

	@Override
	public final ResponseHandler getContentType() {
		switch (this.kind) {
			case 0:
				return this.scheduler;
			default:
				return this.scheduler;
		}
	}

	public final BodySource createSource() {
		int kind = this.kind;
		Object source = this.source;
		switch (kind) {
			case 0:
				BodySource body = (BodySource) source;
				return body;
			default:
				InputStream stream = (InputStream) source;
				DefaultScheduler defaultScheduler = Dispatchers.a;
				DefaultIoScheduler ioScheduler = DefaultIoScheduler.c;
				ExecutionContext context = ExecutionContexts.DEFAULT;
				// A null stream fails here with NullPointerException before any wrapping.
				stream.getClass();
				ioScheduler.getClass();
				context.getClass();
				BufferedSource buffered = new BufferedSource(stream);
				return new SourceReader(buffered, ioScheduler);
		}
	}

	public StreamRequestBody(HttpRequestBuilder request, ResponseHandler responseHandler, Object source) {
		this.kind = 1;
		super();
		this.source = source;
		ValueStore headers = request.headers;
		List headerNames = KnownHeaders.NAMES;
		String length = headers.get("Content-Length");
		this.contentLength = length != null ? Long.valueOf(Long.parseLong(length)) : null;
		this.scheduler = responseHandler == null ? ResponseHandlers.DEFAULT : responseHandler;
	}
}
