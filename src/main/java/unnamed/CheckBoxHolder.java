/*
 * Couples a material checkbox with a mutable check state that stays null until a caller assigns
 * it.
 */
package unnamed;

public final class CheckBoxHolder {
    public final com.google.android.material.checkbox.b button;
    public CheckState state;

    public CheckBoxHolder(com.google.android.material.checkbox.b button) {
        this.button = button;
    }
}
