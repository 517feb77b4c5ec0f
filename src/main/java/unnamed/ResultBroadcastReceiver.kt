/*
 * Handles one of two broadcasts, chosen by constructor. Kind 0 completes a pending future, keyed
 * by request ID, from a JSON payload. Kind 1 marks every registered session invalidated when the
 * current access token is replaced or removed.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.facebook.AccessToken
import java.util.concurrent.CompletableFuture
import org.json.JSONException
import org.json.JSONObject

class ResultBroadcastReceiver : BroadcastReceiver {
	val kind: Int

	constructor() : super() {
		kind = 0
	}

	constructor(source: TokenChangeSource) : super() {
		kind = 1
	}

	override fun onReceive(context: Context, intent: Intent) {
		when (kind) {
			0 -> {
				try {
					// A payload that fails to parse or lacks requestID ends in a swallowed
					// JSONException, leaving any matching future pending.
					val jsonObject = JSONObject(intent.getStringExtra("returnPayload"))
					val requestId = jsonObject.getString("requestID")
					var fc: CompletableFuture<Any?>?
					if (PendingRequests.futures.containsKey(requestId)) {
						// The future is removed before it is completed, so later broadcasts with
						// the same ID find nothing.
						fc = PendingRequests.futures.remove(requestId) as CompletableFuture<Any?>?
						fc?.complete(PendingRequests.buildResult(requestId, jsonObject))
					}
				} catch (e: JSONException) {
				}
			}

			else -> {
				if ("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED" == intent.action) {
					val instance = com.facebook.y.a
					val oldAccessToken = intent.getParcelableExtra<AccessToken>("com.facebook.sdk.EXTRA_OLD_ACCESS_TOKEN")
					val newAccessToken = intent.getParcelableExtra<AccessToken>("com.facebook.sdk.EXTRA_NEW_ACCESS_TOKEN")
					// Nothing happens without an old token. Sessions are invalidated when the new
					// token is absent or u0.a returns false for the two tokens.
					if (oldAccessToken != null && (newAccessToken == null
							|| !com.facebook.internal.u0.a(newAccessToken.j_2, oldAccessToken.j_2))) {
						synchronized(SessionRegistry::class.java) {
							val it: Iterator<SessionEntry> = SessionRegistry.sessions.iterator()
							while (it.hasNext()) {
								val entry = it.next() as SessionEntry?
								entry!!.invalidated = true
							}
						}
					}
				}
			}
		}
	}
}
