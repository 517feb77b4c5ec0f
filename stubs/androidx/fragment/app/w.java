// Stands in for the fragment library's special-effects operation (short name w): a fragment's
// state change that an animator plays out.
package androidx.fragment.app;

public class w {
}
