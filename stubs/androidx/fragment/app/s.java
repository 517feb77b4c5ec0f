// Stands in for the fragment library's fragment manager, under the short name the app's build gave it;
// G says whether messages of a log level are logged under the manager's tag.
package androidx.fragment.app;

public class s {
    public static boolean G(int level) {
        // Unlike the library, no debug switch forces logging on here.
        return android.util.Log.isLoggable("FragmentManager", level);
    }
}
