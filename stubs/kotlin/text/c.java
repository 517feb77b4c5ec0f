// Stands in for the Kotlin standard library's string facade under the short name the app's build gave
// it (kotlin.text.StringsKt): startsWith, handed on to the real one.
package kotlin.text;

public final class c {
    private c() {
    }

    public static boolean s(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
