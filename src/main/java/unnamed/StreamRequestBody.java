package unnamed;

import java.io.InputStream;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * kind 0 comes from the PipelineContext constructor, with a ReadChannel as the source. kind 1 comes
 * from the HttpRequestBuilder constructor, with an InputStream.
 */
public final class StreamRequestBody extends BodyWrapper {
	public final int kind;
	public final Object source;
	public final Long contentLength;
	public final ContentType scheduler;

	public StreamRequestBody(PipelineContext request, ContentType responseHandler, Object source) {
		super();
		this.kind = 0;
		this.source = source;
		HeaderMap headers = ((HttpRequestBuilder) request.builder).headers;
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
	public final ContentType getContentType() {
		switch (this.kind) {
			case 0:
				return this.scheduler;
			default:
				return this.scheduler;
		}
	}

	public final ReadChannel createSource() {
		int kind = this.kind;
		Object source = this.source;
		switch (kind) {
			case 0:
				ReadChannel body = (ReadChannel) source;
				return body;
			default:
				InputStream stream = (InputStream) source;
				DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
				DefaultIoScheduler ioScheduler = (DefaultIoScheduler) Dispatchers.getIO();
				BufferPool.Companion context = BufferPool.Companion;
				// A null stream fails here with NullPointerException before any wrapping.
				stream.getClass();
				ioScheduler.getClass();
				context.getClass();
				StreamSource buffered = new StreamSource(stream);
				return new StreamReadChannel(buffered, ioScheduler);
		}
	}

	public StreamRequestBody(HttpRequestBuilder request, ContentType responseHandler, Object source) {
		super();
		this.kind = 1;
		this.source = source;
		HeaderMap headers = request.headers;
		List headerNames = KnownHeaders.NAMES;
		String length = headers.get("Content-Length");
		this.contentLength = length != null ? Long.valueOf(Long.parseLong(length)) : null;
		this.scheduler = responseHandler == null ? ResponseHandlers.DEFAULT : responseHandler;
	}
}
