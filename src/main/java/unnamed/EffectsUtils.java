/*
 * Static helpers with no shared state: converters from small int codes to constant names, Android
 * view-visibility helpers, small integer-mixing and string-building routines, Kotlin reflection
 * shortcuts, and close helpers. toViewVisibility and effectiveVisibility turn a View's visibility
 * into codes 2 to 4, which visibilityName can name. applyVisibility takes a code through
 * VisibilityCodes.ordinal and changes the view to match. Most name converters throw a
 * NullPointerException for codes they do not know, but two of them return the text "null" instead.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.io.BufferedReader;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class EffectsUtils {
    /**
     * Code 1 gives "NUMERIC" and 2 gives "TIME"; any other code reaches throw null, which raises a
     * NullPointerException.
     */
    public static String timeOrNumericName(int code) {
        if (code != 1) {
            if (code == 2) {
                return "TIME";
            }
            throw null;
        }
        return "NUMERIC";
    }

    /**
     * Codes 1 to 3 map to NONE, ADDING and REMOVING; any other code returns the literal text
     * "null" rather than throwing.
     */
    public static String operationStateName(int code) {
        if (code != 1) {
            if (code == 2) {
                return "ADDING";
            }
            if (code == 3) {
                return "REMOVING";
            }
            return "null";
        }
        return "NONE";
    }

    /**
     * Names the codes that toViewVisibility and effectiveVisibility produce (2 VISIBLE, 3 GONE, 4
     * INVISIBLE) plus 1 REMOVED; unknown codes return the text "null".
     */
    public static String visibilityName(int code) {
        if (code != 1) {
            if (code == 2) {
                return "VISIBLE";
            }
            if (code == 3) {
                return "GONE";
            }
            if (code == 4) {
                return "INVISIBLE";
            }
            return "null";
        }
        return "REMOVED";
    }

    /**
     * The code is first turned into a state by VisibilityCodes.ordinal; state 0 detaches the view,
     * and states 1 to 3 set View.VISIBLE, GONE and INVISIBLE (0, 8, 4); any other state leaves the
     * view untouched.
     */
    public static final void applyVisibility(int visibility, View view) {
        int state = VisibilityCodes.ordinal(visibility);
        if (state == 0) {
            // A view with no parent has nothing to detach, so removal quietly does nothing.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                // The string is only built when verbose logging is enabled for the FragmentManager
                // tag, so the common path pays no concatenation cost.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                }
                viewGroup.removeView(view);
            }
            return;
        }
        if (state == 1) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(0);
            return;
        }
        if (state == 2) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(8);
            return;
        }
        if (state != 3) {
            return;
        }
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
        }
        view.setVisibility(4);
    }

    /**
     * Maps Android visibility constants to local codes: VISIBLE (0) gives 2, INVISIBLE (4) gives
     * 4, GONE (8) gives 3.
     */
    public static int toViewVisibility(int visibility) {
        if (visibility != 0) {
            if (visibility != 4) {
                if (visibility == 8) {
                    return 3;
                }
                // The message reads, for example, "Unknown visibility 5"; if Assertions2.fail
                // returns, the caller gets 0.
                Assertions2.fail(concatInt(visibility, "Unknown visibility "));
                return 0;
            }
            return 4;
        }
        return 2;
    }

    /**
     * A VISIBLE view with alpha 0 cannot be seen, so it counts as INVISIBLE (4); for example alpha
     * 0.0 with visibility 0 yields 4, while alpha 0.5 yields 2.
     */
    public static int effectiveVisibility(View view) {
        return (view.getAlpha() == 0.0f && view.getVisibility() == 0) ? 4 : toViewVisibility(view.getVisibility());
    }

    /**
     * Codes 1 to 43 each select one method name; any other code, including 0, throws a
     * NullPointerException.
     */
    public static String bridgeMethodName(int code) {
        switch (code) {
            case 1:
                return "openPlayStore";
            case 2:
                return "openAppStore";
            case 3:
                return "markGameLoaded";
            case 4:
                return "getPlayerData";
            case 5:
                return "setPlayerData";
            case 6:
                return "getCatalog";
            case 7:
                return "getPurchases";
            case 8:
                return "purchase";
            case 9:
                return "consumePurchase";
            case 10:
                return "onReady";
            case 11:
                return "getSubscribableCatalog";
            case 12:
                return "purchaseSubscription";
            case 13:
                return "getSubscriptions";
            case 14:
                return "cancelSubscription";
            case 15:
                return "loadInterstitialAd";
            case 16:
                return "loadRewardedVideo";
            case 17:
                return "showInterstitialAd";
            case 18:
                return "showRewardedVideo";
            case 19:
                return "getAccessToken";
            case 20:
                return "getContextToken";
            case 21:
                return "getPayload";
            case 22:
                return "isEnvReady";
            case 23:
                return "share";
            case 24:
                return "canCreateShortcut";
            case 25:
                return "createShortcut";
            case 26:
                return "openGamingServicesDeepLink";
            case 27:
                return "openGameRequestsDialog";
            case 28:
                return "postSessionScore";
            case 29:
                return "postSessionScoreAsync";
            case 30:
                return "getTournamentAsync";
            case 31:
                return "tournamentCreateAsync";
            case 32:
                return "tournamentShareAsync";
            case 33:
                return "tournamentPostScoreAsync";
            case 34:
                return "getTournaments";
            case 35:
                return "joinTournament";
            case 36:
                return "openExternalLink";
            case 37:
                return "performHapticFeedbackAsync";
            case 38:
                return "contextSwitch";
            case 39:
                return "contextChoose";
            case 40:
                return "contextCreate";
            case 41:
                return "contextGetID";
            case 42:
                return "debugPrint";
            case 43:
                return "getCountryISO";
            default:
                throw null;
        }
    }

    public static String sortOrderName(int code) {
        if (code != 1) {
            if (code == 2) {
                return "HIGHER_IS_BETTER";
            }
            throw null;
        }
        return "LOWER_IS_BETTER";
    }

    /**
     * Integer.hashCode returns the value itself, so value 3, seed 5 and multiplier 31 give
     * (3+5)*31 = 248; overflow wraps silently.
     */
    public static int hashMix(int value, int seed, int multiplier) {
        return (Integer.hashCode(value) + seed) * multiplier;
    }

    /**
     * Integer division truncates before the offset is added: value 7, multiplier 3, divisor 2,
     * offset 1 gives 21/2 = 10, plus 1 = 11. A divisor of 0 throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return (value * multiplier) / divisor + offset;
    }

    /**
     * A null text throws a NullPointerException; for example, value 1, seed 31 and "a" (hash 97)
     * give (1+97)*31 = 3038.
     */
    public static int hashStringMix(int value, int seed, String text) {
        return (value + text.hashCode()) * seed;
    }

    /**
     * Appends to the caller's builder and returns its whole content, including anything it already
     * held; prefix "x=", 1, ",", 2 on an empty builder gives "x=1,2".
     */
    public static String appendPair(int left, int right, String prefix, String separator, StringBuilder sb2) {
        sb2.append(prefix);
        sb2.append(left);
        sb2.append(separator);
        sb2.append(right);
        return sb2.toString();
    }

    /**
     * A null prefix makes the StringBuilder constructor throw; value 7 with prefix "n=" gives
     * "n=7".
     */
    public static String concatInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatClass(Class clazz, String prefix) {
        return new StringBuilder(prefix).append(clazz).toString();
    }

    public static String concatStrings(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Floats print in Java's default form, so 1.5f with ')' appends "1.5)"; the returned string
     * covers the whole builder.
     */
    public static String appendFloatChar(StringBuilder sb2, float value, char suffix) {
        sb2.append(value);
        sb2.append(suffix);
        return sb2.toString();
    }

    public static String appendStrings(StringBuilder sb2, String first, String second, String third, String fourth) {
        sb2.append(first);
        sb2.append(second);
        sb2.append(third);
        sb2.append(fourth);
        return sb2.toString();
    }

    /**
     * The list and map helpers print their argument through its toString, and a null argument
     * appends "null".
     */
    public static String appendList(StringBuilder sb2, List list, char suffix) {
        sb2.append(list);
        sb2.append(suffix);
        return sb2.toString();
    }

    public static String appendMap(StringBuilder sb2, Map map, char suffix) {
        sb2.append(map);
        sb2.append(suffix);
        return sb2.toString();
    }

    /**
     * The builder is returned unfinished so the caller can keep appending.
     */
    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Packs the owner class, name, signature and flags into a PropertyReferenceData and lets the
     * given factory build the mutable property from it.
     */
    public static KMutableProperty1 mutableProperty(Class owner, String name, String signature, int flags, ReflectionFactory reflectionFactory) {
        return reflectionFactory.mutableProperty1(new PropertyReferenceData(owner, name, signature, flags));
    }

    public static FqName childFqName(String name, FqName parent) {
        Name identifier = Name.identifier(name);
        // getClass serves as a null check here, throwing a NullPointerException before the child
        // name is built.
        identifier.getClass();
        return parent.child(identifier);
    }

    /**
     * An AutoCloseable is simply closed. An ExecutorService other than the common pool is shut
     * down and awaited until it terminates. Anything else goes to ThrowingHelper.throwError.
     */
    public static void closeReader(BufferedReader reader) throws Exception {
        if (reader instanceof AutoCloseable) {
            reader.close();
        } else if (reader instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) reader;
            // The common ForkJoinPool is shared by the whole process, so it is left running.
            if (executorService == ForkJoinPool.commonPool()) {
                return;
            }
            boolean terminated = executorService.isTerminated();
            if (terminated) {
                return;
            }
            executorService.shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    // Waits in one-day slices and loops until termination is confirmed, so the
                    // call blocks until every task has finished.
                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        // Only the first interrupt escalates to shutdownNow; later interrupts just
                        // keep the wait going.
                        executorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                // The interrupt that was swallowed while waiting is restored, so callers up the
                // stack still see it.
                Thread.currentThread().interrupt();
            }
        } else {
            ThrowingHelper.throwError();
        }
    }

    /**
     * Follows the same close-or-shutdown steps as closeReader, applied to an output stream.
     */
    public static void closeStream(OutputStream stream) throws Exception {
        if (stream instanceof AutoCloseable) {
            stream.close();
        } else if (stream instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) stream;
            if (executorService == ForkJoinPool.commonPool()) {
                return;
            }
            boolean terminated = executorService.isTerminated();
            if (terminated) {
                return;
            }
            executorService.shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        executorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        } else {
            ThrowingHelper.throwError();
        }
    }

    /**
     * Each getClass call throws a NullPointerException on a null argument, checked in order, so
     * the first null argument is the one reported.
     */
    public static void requireNonNulls(String second, String label2, String label3) {
        second.getClass();
        label2.getClass();
        label3.getClass();
    }

    /**
     * For example, base 2, factor 10, rowIndex 3 and columnIndex 4 give 20+3+4 = 27.
     */
    public static int sumOffsets(int base, int factor, int rowIndex, int columnIndex) {
        return (base * factor) + rowIndex + columnIndex;
    }

    /**
     * Code 1 gives "PHOTO" and 2 gives "VIDEO"; other codes throw a NullPointerException.
     */
    public static String mediaTypeName(int code) {
        if (code != 1) {
            if (code == 2) {
                return "VIDEO";
            }
            throw null;
        }
        return "PHOTO";
    }
}
