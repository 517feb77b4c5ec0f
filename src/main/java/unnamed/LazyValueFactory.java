/*
 * Supplies a value selected by a case index fixed at construction, re-evaluated on every invoke.
 * The value can be a unit, a logger, an enum serializer, a new empty container, a shared default,
 * a thrown missing-lifecycle-owner error, a random delay, a class reference, a TLS context or the
 * current time. Cases 7 to 11 return a fresh object per call. Cases 2, 13 and 22 only force a
 * holder class to initialize and then return null.
 */
package unnamed;

import android.util.Log;

import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueFactory implements Function0 {
    /**
     * Never changes after construction, so one instance always yields the same kind of value;
     * indexes outside 0 to 24 reach the default branch.
     */
    public final int caseIndex;

    /**
     * Ignores the source argument and selects case 24, the TLS context case.
     */
    public LazyValueFactory(SslContextSource source) {
        this.caseIndex = 24;
    }

    public LazyValueFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }


    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2: {
                // Only touches the holder; its value is not used
                SharedValue value = SharedValueHolder.value;
                return null;
            }
            case 3:
                return Unit.INSTANCE;
            case 4:
                return LoggerRegistry.getLogger("io.ktor.client.plugins.SaveBody");
            case 5:
                WeekDayEnum[] weekDays = WeekDayEnum.values();
                return new EnumValuesSerializer("io.ktor.util.date.WeekDay", weekDays);
            case 6:
                MonthEnum[] months = MonthEnum.values();
                return new EnumValuesSerializer("io.ktor.util.date.Month", months);
            case 7:
                return new Attributes();
            case 8:
                return new ArrayList<>();
            case 9:
                return new ArrayList<>();
            case 10:
                return new LinkedHashMap<>();
            case 11:
                return new StateContainer();
            case 12:
                return null;
            case 13: {
                // Only touches the holder; its value is not used
                SharedValue serializer = SerializerHolder2.defaultSerializer;
                return null;
            }
            case 14:
                return TextDefaults.DEFAULT;
            case 15:
                return ShapeDefaults.DEFAULT;
            case 16:
                return ColorDefaults.DEFAULT;
            case 17:
                return SpacingDefaults.DEFAULT;
            case 18:
                return ElevationDefaults.DEFAULT;
            case 19:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 20:
                // nextInt(10) yields 0 to 9, so the result is 1000 to 10000 in whole-second steps;
                // a draw of 4 returns 5000.
                int delay = (1) + (new SecureRandom().nextInt(10));
                return (delay * 1000);
            case 21:
                Class<ReviewManagerFactory> reviewManagerClass;
                try {
                    reviewManagerClass = ReviewManagerFactory.class;
                } catch (Exception e) {
                    reviewManagerClass = null;
                }
                return reviewManagerClass;
            case 22: {
                // Only touches the holder; its value is not used
                SharedValue value = StaticValueHolder.value;
                return null;
            }

            case 23:
                return new ValueBinding(SourceDefaults.INSTANCE, TargetDefaults.INSTANCE, 1);

            // Builds a TLS context whose only trust anchor is the bundled AmazonRootCA1
            // certificate. On any exception it returns null, and logs only when debugLevel is at
            // least 0.
            case 24:
                SSLContext context = null;
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    final CertificateFactory cf = CertificateFactory.getInstance("X.509");

                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    KeyStore mKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with a null stream initializes an empty store; setCertificateEntry
                    // throws KeyStoreException on a store that was never loaded.
                    mKeyStore.load(null, null);

                    Certificate certs;
                    // The certificate is read from the classpath through this class's loader (the
                    // key store class's loader is the boot loader, which cannot see it).
                    InputStream certInput = new BufferedInputStream(getClass().getClassLoader() != null ? getClass().getClassLoader().getResourceAsStream("com/clevertap/android/sdk/certificates/AmazonRootCA1.cer") : null);
                    // If the resource is absent, the stream wraps null and the certificate parse
                    // throws, which the catch below turns into a null result.
                    certs = cf.generateCertificate(certInput);

                    X509Certificate x509Certificate = (X509Certificate) certs;
                    mKeyStore.setCertificateEntry("AmazonRootCA1", x509Certificate);
                    // The trust managers are built from the store only after the certificate entry
                    // is added, so that entry is what they check against.
                    tmf.init(mKeyStore);

                    // Null key managers mean no client certificate is offered, and a null random
                    // source lets the context use its default.
                    sslContext.init(null, tmf.getTrustManagers(), null);
                    EventLogger.log("SSL Context built");
                    context = sslContext;
                } catch (Exception e) {
                    if (CleverTapInstance.debugLevel >= 0) {
                        Log.i("CleverTap", "Error building SSL Context", e);
                    }
                }

                return context;

            default:

                // Any index without its own case, including negatives, returns the current epoch
                // milliseconds as a Long.
                return System.currentTimeMillis();


        }
    }
}
