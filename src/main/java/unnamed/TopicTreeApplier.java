/*
 * Bundles unrelated jobs behind three untyped fields, current, root and stack, which each method
 * casts to the type it needs: a layout-node applier with a push/pop stack, a lookup of the
 * subtitle cues active at a time, an index over event times, an HTTP topic subscription and a
 * per-account preferences lookup. The fields must hold the types that the chosen methods expect,
 * since each cast happens only when its method runs. awaitTaskResult and prefixTriggerTopic are
 * static and touch no fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TopicTreeApplier implements NodeApplier, SeekableSource {
	public static TopicTreeApplier instance;
	public Object	current;
	public Object	root;
	public Object	stack;

	public TopicTreeApplier() {
		this.root = this.stack = Collections.EMPTY_LIST;
	}

	/**
	 * Blocks for at most 30 seconds. An IOException or RuntimeException cause is rethrown as is,
	 * any other cause is wrapped in an IOException, and an interrupt or a timeout becomes an
	 * IOException with SERVICE_NOT_AVAILABLE.
	 */
	public static Object awaitTaskResult(Task task) throws IOException {
		try {
			return Tasks.await(task, 30L, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			Throwable cause = e.getCause();
			if (cause instanceof IOException) {
				throw (IOException) cause;
			}
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new IOException(e);
		} catch (InterruptedException | TimeoutException e) {
			throw new IOException("SERVICE_NOT_AVAILABLE", e);
		}
	}

	public static String prefixTriggerTopic(String topic) {
		// A null topic fails with a NullPointerException before concatenation; e.g. "news" becomes
		// "__triggers_news".
		topic.getClass();
		return "__triggers_".concat(topic);
	}

	@Override
	public void move(int fromIndex, int toIndex, int count) {
		var node = (androidx.compose.ui.node.LayoutNode) this.current;
		var notifier = node.f;
		if (fromIndex == toIndex) {
			return;
		}
		// Moves one node per step, invoking the change callback after each removal and each
		// insert. Moving back takes fromIndex + i to toIndex + i, while moving forward takes
		// fromIndex to toIndex + count - 2 each time, so move(0, 3, 2) on [a, b, c, d, e] gives
		// [b, c, d, a, e], then [c, d, a, b, e].
		for (int i = 0; i < count; i++) {
			int _fromIndex = fromIndex > toIndex ? (fromIndex + i) : fromIndex;
			int _toIndex = fromIndex > toIndex ? (toIndex + i) : (toIndex + count - 2);
			var callback = (ChangeCallback) notifier.onChanged;
			var nodeRemoved = ((NodeVector) notifier.vector).removeAt(_fromIndex);
			callback.invoke();
			((NodeVector) notifier.vector).add(_toIndex, (androidx.compose.ui.node.LayoutNode) nodeRemoved);
			callback.invoke();
		}
		node.A();
		node.v();
		node.t();
	}

	@Override
	public void removeRange(int fromIndex, int count) {
		var node = (androidx.compose.ui.node.LayoutNode) this.current;
		if (count < 0) {
			ErrorReporter.illegalArgument("count (" + count + ") must be greater than 0");
			return;
		}
		// Removes from the last index down so the earlier indices stay valid; e.g. fromIndex 2 and
		// count 3 remove 4, 3, then 2, each removal followed by the change callback and a z call.
		// A count of 0 removes nothing.
		int lastIndex = (fromIndex + count) - 1;
		for (int removeIndex = lastIndex; removeIndex >= fromIndex; removeIndex--) {
			var notifier = node.f;
			var nodeRemoved = ((NodeVector) notifier.vector).removeAt(removeIndex);
			((ChangeCallback) notifier.onChanged).invoke();
			node.z((androidx.compose.ui.node.LayoutNode) nodeRemoved);
		}
	}

	@Override
	public void placeNode(int index, Object instance) {
		androidx.compose.ui.node.LayoutNode node = (androidx.compose.ui.node.LayoutNode) instance;
	}

	@Override
	public Object getCurrent() {
		return this.current;
	}

	@Override
	public void insertTopDown(int index, Object instance) {

		var node = (androidx.compose.ui.node.LayoutNode) instance;
		var that = (androidx.compose.ui.node.LayoutNode) this.current;
		// A node whose i or j field is already set is rejected with an IllegalStateException whose
		// message includes g(0) of both trees.
		if (node.i != null) {
			var builder = new StringBuilder("Cannot insert ");
			builder.append(node);
			builder.append(" because it already has a parent.");
			builder.append(" This tree: ");
			var thatTree = that.g(0);
			builder.append(thatTree);
			builder.append(" Other tree: ");
			var parent = node.i;
			var otherTree = parent != null ? parent.g(0) : null;
			builder.append(otherTree);
			String errMsg = builder.toString();
			throw new IllegalStateException(errMsg.toString());
		} else if (node.j != null) {
			var errMsg = "Cannot insert " +
					node + " because it already has an owner." +
					" This tree: " +
					that.g(0) +
					" Other tree: " +
					node.g(0);
			throw new IllegalStateException(errMsg.toString());
		} else {
			// Sets the node's i before adding it at index and notifying; a set b_3 raises the
			// parent's e by one, and a node with a positive y count raises the parent's y count by
			// one.
			node.i = that;
			var notifier = that.f;
			((NodeVector) notifier.vector).add(index, node);
			((ChangeCallback) notifier.onChanged).invoke();
			that.A();
			if (node.b_3) {
				that.e += 1;
			}
			that.v();

			var view = that.j;
			if (view != null) {
				node.b(view);
			}

			var layoutNode = node.y;
			if (layoutNode.count > 0) {
				that.y.setCount((that.y.count + 1));
			}
		}
	}

	@Override
	public List getCues(long timeUs) {
		// root holds the cues and stack holds their times as flat pairs, so cue i is active from
		// stack[2i] inclusive to stack[2i + 1] exclusive; a cue with a line set goes straight to
		// the result.
		List<TimedCue> bitmapCues = (List<TimedCue>) this.root;
		List<SubtitleCue> cues = new ArrayList();
		var textCues = new ArrayList<TimedCue>();
		for (int i = 0; i < bitmapCues.size(); i++) {
			long [] cuePreviousTimes = (long[]) this.stack;
			if (cuePreviousTimes[(i * 2)] <= timeUs) {
				if (timeUs < cuePreviousTimes[((i * 2) + 1)]) {
					TimedCue textCue = bitmapCues.get(i);
					SubtitleCue cue = textCue.cue;
					if (cue.line == -Float.MAX_VALUE) {
						textCues.add(textCue);
					} else {
						cues.add(cue);
					}
				}
			}
		}
		// Cues without a line position are sorted and stacked on consecutive negative lines
		Collections.sort(textCues, new KindComparator(7));
		// e.g. three unpositioned cues get lines -1, -2 and -3 in sorted order, with lineType 1,
		// and are appended after the positioned cues.
		for (int i = 0; i < textCues.size(); i++) {
			SubtitleCue cue = textCues.get(i).cue;
			CueBuilder myCue = cue.buildUpon();
			myCue.line = (-1 - i);
			myCue.lineType = 1;
			cue = myCue.build();
			cues.add(cue);
		}
		return cues;
	}

	@Override
	public long getEventTime(int index) {
		long [] eventTimesUs = (long[])this.current;
		// Both checks must pass, i.e. 0 <= index < length.
		Preconditions.checkArgument((index >= 0));
		Preconditions.checkArgument((index < eventTimesUs.length));
		return eventTimesUs[index];
	}

	@Override
	public int getEventTimeCount() {
		return ((long [])this.current).length;
	}

	@Override
	public int getNextEventTimeIndex(long time) {
		long [] eventTimesUs = (long [])this.current;
		// Returns the search's index while it lies inside the array, and -1 once it reaches the
		// array length.
		int index = SdkVersionHolder.binarySearchCeil(eventTimesUs, time, false);
		if (index < eventTimesUs.length) {
			return index;
		} else {
			return -1;
		}
	}

	@Override
	public void push(Object newCurrent) {
		((ArrayList)this.stack).add(this.current);
		this.current = newCurrent;
	}

	@Override
	public void pop() {
		this.current = ((ArrayList)this.stack).remove((((ArrayList)this.stack).size() - 1));
	}

	public void reset() {
		((ArrayList)this.stack).clear();
		// Returns to the root, calls z on each child from last to first, then clears the children
		// and invokes the change callback once for all of them.
		this.current = this.root;
		var node = (androidx.compose.ui.node.LayoutNode) this.root;
		Notifier notifier = node.f;
		for (int i = (((NodeVector) notifier.vector).size - 1); -1 < i; i--) {
			node.z((androidx.compose.ui.node.LayoutNode) ((NodeVector) notifier.vector).content[i]);
		}
		((NodeVector) notifier.vector).clear();
		((ChangeCallback) notifier.onChanged).invoke();
	}

	public void release() {
		GestureView view = ((androidx.compose.ui.node.LayoutNode) this.root).j;
		if (view != null) {
			view.refreshLayout();
		}
	}

	public void subscribeToTopic(String baseUrl, String fis, String appId, String topic) throws IOException {
		FirebaseApp firebaseApp = (FirebaseApp) this.stack;
		// A missing token or ID fails with an IOException before any request.
		if (fis == null || appId == null) {
			MultiModeCallback.throwIoException("FIS auth token or FIS ID is empty");
			return;
		}
		String string = firebaseApp.getOptions().getProjectId();
		String apiKey = firebaseApp.getOptions().getApiKey();

		if (string != null) {
			// The URL is built by the helper calls from the base URL, project ID, app ID and
			// topic.
			URL url = new URL(StringConcat.concatParts(baseUrl, ":",
					StringBuilders.builderOf("https://fcmregistrations.googleapis.com/v1/projects/", string,
							"/registrations/", appId, "/topicSubscriptions/"), topic));
			if (Log.isLoggable("FirebaseMessaging", 3)) {
				Log.d("FirebaseMessaging",
						StringBuilders.builderOf("Topic ", topic, " for: ", baseUrl, " with url: ").append(url).toString());
			}

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("x-goog-api-key", apiKey);
			connection.setRequestProperty("x-goog-firebase-installations-auth", fis);
			// Sends a POST that carries the API key and FIS token headers and no request body.
			connection.setDoOutput(false);

			// Connect and retrieve the response code and message.
			int responseCode;
			String responseMessage;
			try {
				responseCode = connection.getResponseCode();
				responseMessage = connection.getResponseMessage();
			} catch (IOException e) {

				throw new IOException("SERVICE_NOT_AVAILABLE", e);
			} finally {
				// Runs whether or not reading the status succeeded: both response streams are
				// closed, close errors are ignored, and the connection is disconnected.
				try {
					InputStream inputStream = connection.getInputStream();
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException iOException) {

				}
				try {
					InputStream errorStream = connection.getErrorStream();
					if (errorStream != null) {
						errorStream.close();
					}
				} catch (IOException iOException) {
				}
				connection.disconnect();
			}
			// The status decides the outcome: 2xx only logs, 403 and 404 report the server's
			// message, 500 and above report INTERNAL_SERVER_ERROR, and any other status throws
			// with its code, e.g. "Topic news failed with status: 400".
			if (responseCode >= 200 && responseCode < 300) {
				if (Log.isLoggable("FirebaseMessaging", 3)) {
					Log.d("FirebaseMessaging", MessageFormatter.concat("Topic ", topic, " for: ", baseUrl, " succeeded."));
				}
			} else if (responseCode == 404 || responseCode == 403) {
				// Handle 404 (Not Found) and 403 (Forbidden) errors
				if (Log.isLoggable("FirebaseMessaging", 3)) {
					Log.d("FirebaseMessaging", "Topic " + topic + " failed: " + responseMessage);
				}
				MultiModeCallback.throwIoException(StringBuilders.concatOf("Topic ", topic, " failed: ", responseMessage));
			} else if (responseCode >= 500) {
				// Handle server error
				MultiModeCallback.throwIoException("INTERNAL_SERVER_ERROR");
			} else {
				// Handle other errors
				throw new IOException("Topic " + topic + " failed with status: " + responseCode);
			}
		} else {
			MultiModeCallback.throwIoException("Project ID or API Key is missing");
		}
	}

	public SharedPreferences getTriggerPreferences( ) {
		// With the key format triggers_per_inapp:<account ID>:<root>, each account and root value
		// gets its own preferences; null is returned once the weakly held context is gone.
		String prefKey = String.format("triggers_per_inapp:%s:%s",
				((AccountConfig) this.stack).getAccountId(), (String) this.root);
		var contextWeakRef = (WeakReference<Context>)this.current;
		var context = contextWeakRef.get();
		if (context == null) {
			return null;
		}
		return ProxyFactory.getPreferences(context, prefKey);
	}

	/**
	 * Leaves all three fields null and ignores kind.
	 */
	public TopicTreeApplier(int kind) {}

}
