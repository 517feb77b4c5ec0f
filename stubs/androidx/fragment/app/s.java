// Stands in for the fragment library's fragment manager, under the short name the app's build gave it.
package androidx.fragment.app;

public class s {
}
