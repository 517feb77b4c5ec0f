/*
 * Exposes one resource attribute id as a plain static constant, read from the generated R class.
 */
package unnamed;

import com.velsavio.R;

/**
 * The theme attribute ids that the fragments look up.
 */
public final class AttrIds {
    private AttrIds() {}

    public static final int textAppearanceLineHeightEnabled = R.attr.textAppearanceLineHeightEnabled;
}
