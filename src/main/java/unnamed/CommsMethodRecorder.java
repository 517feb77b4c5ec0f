/*
 * Records in shared storage whether a communications method is active. The value is written under
 * the "comms_mtd" key, scoped by context and the config's account field. recordCommsMethod(true)
 * stores the clock's current int time, and false stores 0. The stored number is therefore a
 * timestamp or zero.
 */
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import kotlin.jvm.functions.Function0;

public final class CommsMethodRecorder {
	public final Context context;
	public final CleverTapInstanceConfig config;
	public final Function0 idSupplier;
	/**
	 * Both the supplier and the clock are fixed in the constructor, with no way to pass others in.
	 */
	public final EncryptionProvider clock;

	public CommsMethodRecorder(Context context, CleverTapInstanceConfig cleverTapInstanceConfig) {
		LazyValueFactory lazyValueFactory = new LazyValueFactory(20);
		EncryptionProvider encryptionProvider = EncryptionProvider.DEFAULT;
		this.context = context;
		this.config = cleverTapInstanceConfig;
		this.idSupplier = lazyValueFactory;
		this.clock = encryptionProvider;
	}

	public final void recordCommsMethod(boolean record) {
		String accountId = this.config.b;
		Context context = this.context;
		if (record) {
			// The time comes from the injected provider rather than the system clock.
			int now = this.clock.now();
			ProxyFactory.putInt(context, accountId, "comms_mtd", now);
		} else {
			ProxyFactory.putInt(context, accountId, "comms_mtd", 0);
		}
	}
}
