/*
 * Bundles four captured values and an integer selector into one object that can be passed to
 * several SDK callback interfaces. When a callback fires, the matching method casts the captured
 * values to the types it needs and forwards them, together with the callback's own arguments, to a
 * static or instance method. What first through fourth hold therefore depends on which interface
 * the object was built for. A constructor call must place values in the order that method casts
 * them, or a ClassCastException occurs when the callback runs. Only the single-argument five_corp
 * a method reads kind.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;

import com.lormetix.adn.player.B;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.five_corp.ad.AdLoader;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;

/**
 * One callback object serving several SDK listener interfaces; each method casts the four
 * captured values to what it needs, and {@link #kind} picks the variant where one method serves two.
 */
final public class CallbackAdapter implements com.five_corp.ad.internal.context.q, com.five_corp.ad.internal.context.c,
		OnCompleteListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, com.five_corp.ad.internal.context.p,
		com.lormetix.adn.r.c.h.a, com.applovin.impl.sdk.d.c, com.applovin.impl.d.b, com.applovin.impl.u2.a {
	
	/**
	 * Cast differently by each callback: the review flow reads it as the ReviewManager, while the
	 * other methods read it as an SDK object or as the receiver of the forwarded call.
	 */
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	/**
	 * Read only by a(l): 0 casts the second and third values to ad.b and context.g, and any other
	 * value casts them to ad.a and context.s.
	 */
	public final int kind;
	
	public CallbackAdapter(final Object first, final Object second, final Object third, final Object fourth, final int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
	
	@Override
	public void a(com.five_corp.ad.internal.l loadedAd) {
		switch (kind) {
			case 0:
				((AdLoader) this.first)
						.a((com.five_corp.ad.internal.ad.b) this.second, (com.five_corp.ad.internal.context.g) this.third,
								(com.five_corp.ad.j) this.fourth, loadedAd);
				break;
			
			default:
				((AdLoader) this.first)
						.a((com.five_corp.ad.internal.ad.a) this.second, (com.five_corp.ad.internal.context.s) this.third,
								(com.five_corp.ad.j) this.fourth, loadedAd);
				break;
		}
	}
	
	@Override
	public void onComplete(final Task task) {
		ReviewManager manager = (ReviewManager) this.first;
		ReviewResultCallback onResult = (ReviewResultCallback) this.third;
		if (!task.isSuccessful()) {
				String message = "Could not launch Play Store Review flow.";
				Exception e = task.getException();
				if (CleverTapInstance.debugLevel > 0) {
					Log.d("CleverTap", message, e);
				}
				onResult.invoke(task.getException());
			return;
		} else {
				ReviewInfo result = (ReviewInfo) task.getResult();
				Activity activity = ActivityTracker.currentActivity();
				// Without a current activity the flow can't be launched, so the result callback
				// receives null instead of an exception.
				if (activity != null) {
					final Task launchTask = manager
							.launchReviewFlow(activity, result);
  
					final SerializerDescriptorFactory flowCallback = (SerializerDescriptorFactory) this.fourth;
					launchTask.addOnCompleteListener(new BlockWriter(flowCallback, 24));
					// The result callback is not invoked on this path; completion of the launched
					// flow goes only to the BlockWriter.
					return;
				}
				EventLogger.log("Could not launch Play Store Review flow: current Activity is null.");
				onResult.invoke(null);
		}
	}
	
	@Override
	public void onConsentFormLoadSuccess(ConsentForm consentForm) {
		com.applovin.impl.privacy.cmp.a.e((com.applovin.impl.privacy.cmp.a) this.first,
				(com.applovin.impl.privacy.cmp.a.a_2) this.second, (FormError) this.third,
				(com.applovin.impl.m0) this.fourth, consentForm);
	}
	
	@Override
	public void a(final Activity activity) {
		com.applovin.impl.l.b((com.applovin.impl.t2) this.first, (com.applovin.impl.n) this.second,
				(com.applovin.impl.o) this.third, (com.applovin.impl.sdk.l) this.fourth,
				(MaxDebuggerAdUnitDetailActivity) activity);
	}
	
	@Override
	public void a(com.applovin.impl.l2 mediatedNetwork, com.applovin.impl.t2 mediatedAd) {
		com.applovin.impl.l.a((com.applovin.impl.l) this.first, (com.applovin.impl.sdk.l) this.second,
				(com.applovin.impl.n) this.third, (com.applovin.impl.o) this.fourth, mediatedNetwork, mediatedAd);
	}
	
	@Override
	public void a(com.applovin.impl.sdk.ad.b ad, String target) {
		com.applovin.impl.sdk.e.a((com.applovin.impl.sdk.e) this.first, (com.applovin.impl.sdk.e.a) this.second,
				(com.applovin.impl.sdk.d.a) this.third, (com.applovin.impl.u) this.fourth, ad, target);
	}
	
	@Override
	public void a(com.five_corp.ad.internal.context.s eventState) {
		((com.five_corp.ad.internal.adselector.a) this.first)
				.a((com.five_corp.ad.internal.context.f) this.second, (com.five_corp.ad.internal.soundstate.a) this.third,
						(com.five_corp.ad.internal.adselector.b) this.fourth, eventState);
	}
	
	@Override
	public List a(int pageId, B adParams, int[] customParams) {
		return com.lormetix.adn.r.c.a((com.lormetix.adn.r.c.d) this.first, (String) this.second, (int[]) this.third,
				(Point) this.fourth, pageId, adParams, customParams);
	}
}
