/*
 * Implements MenuItem by storing each setter's argument in a public field and returning this for
 * chaining; getters read the fields back. Checkability, check state, visibility and enablement
 * share the int flags, and each setter clears its own bit and then ORs in the new value. The
 * action-view and action-provider setters throw. Show-as-action calls and the expand listener are
 * ignored. The click listener is stored but nothing in this class calls it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A stand-alone menu item, not held by any menu: title, icon, shortcuts and the flag bits
 * (1 checkable, 2 checked, 4 exclusive, 8 hidden, 16 enabled). It has no action view, provider or
 * sub-menu.
 */
public final class MenuItemData implements MenuItem {
    public int numericModifiers;
    public int alphabeticModifiers;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    /**
     * Starts at 0, which reads as not checkable, unchecked, visible and disabled. For example,
     * setEnabled(true) then setChecked(true) gives 16 | 2 = 18.
     */
    public int flags;
    /**
     * Read only by setTitle(int) and setIcon(int); with context null those calls throw
     * NullPointerException.
     */
    public Context context;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Drawable icon;
    public Intent intent;
    public char numericShortcut;
    public char alphabeticShortcut;
    public OnMenuItemClickListener clickListener;

    /**
     * Fixed values: every instance reports android.R.id.home, group 0 and order 0, and no setter
     * changes them.
     */
    @Override public int getItemId() { return android.R.id.home; }
    @Override public int getGroupId() { return 0; }
    @Override public int getOrder() { return 0; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    @Override public MenuItem setTitle(int title) { this.title = context.getResources().getString(title); return this; }
    @Override public CharSequence getTitle() { return title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { this.titleCondensed = title; return this; }
    /**
     * Falls back to the full title when no condensed title was set; if both are null it returns
     * null.
     */
    @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    @Override public MenuItem setIcon(int iconRes) { this.icon = context.getDrawable(iconRes); return this; }
    @Override public Drawable getIcon() { return icon; }
    /**
     * hasIconTint and hasIconTintMode record that a setter ran, even with null, so a tint cleared
     * on purpose can be told from one never set.
     */
    @Override public MenuItem setIconTintList(ColorStateList tint) { iconTintList = tint; hasIconTint = true; return this; }
    @Override public ColorStateList getIconTintList() { return iconTintList; }
    @Override public MenuItem setIconTintMode(PorterDuff.Mode mode) { iconTintMode = mode; hasIconTintMode = true; return this; }
    @Override public PorterDuff.Mode getIconTintMode() { return iconTintMode; }
    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return intent; }
    /**
     * The alphabetic shortcut is lowercased, so 'Q' is stored as 'q'; the numeric char is kept as
     * given. This setter and the one-argument setters leave the modifiers unchanged.
     */
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) { numericShortcut = numericChar; alphabeticShortcut = Character.toLowerCase(alphaChar); return this; }
    @Override public MenuItem setNumericShortcut(char numericChar) { numericShortcut = numericChar; return this; }
    @Override public MenuItem setNumericShortcut(char numericChar, int modifiers) { numericShortcut = numericChar; numericModifiers = modifiers; return this; }
    @Override public char getNumericShortcut() { return numericShortcut; }
    @Override public int getNumericModifiers() { return numericModifiers; }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { alphabeticShortcut = Character.toLowerCase(alphaChar); return this; }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar, int modifiers) { alphabeticShortcut = Character.toLowerCase(alphaChar); alphabeticModifiers = modifiers; return this; }
    @Override public char getAlphabeticShortcut() { return alphabeticShortcut; }
    @Override public int getAlphabeticModifiers() { return alphabeticModifiers; }
    /**
     * Other bits survive: flags 18 with setCheckable(true) becomes 19, and setCheckable(false)
     * then gives 18 again.
     */
    @Override public MenuItem setCheckable(boolean checkable) { flags = (flags & ~1) | (checkable ? 1 : 0); return this; }
    @Override public boolean isCheckable() { return (flags & 1) != 0; }
    @Override public MenuItem setChecked(boolean checked) { flags = (flags & ~2) | (checked ? 2 : 0); return this; }
    @Override public boolean isChecked() { return (flags & 2) != 0; }
    /**
     * This bit is inverted. 8 means hidden, so setVisible(false) sets it and isVisible tests that
     * it is clear.
     */
    @Override public MenuItem setVisible(boolean visible) { flags = (flags & ~8) | (visible ? 0 : 8); return this; }
    @Override public boolean isVisible() { return (flags & 8) == 0; }
    @Override public MenuItem setEnabled(boolean enabled) { flags = (flags & ~16) | (enabled ? 16 : 0); return this; }
    @Override public boolean isEnabled() { return (flags & 16) != 0; }
    @Override public boolean hasSubMenu() { return false; }
    @Override public SubMenu getSubMenu() { return null; }
    /**
     * Stored only; nothing here calls the listener on a click.
     */
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { clickListener = listener; return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    /**
     * Show-as-action hints are dropped, but the flags variant still returns this so call chains
     * keep working.
     */
    @Override public void setShowAsAction(int actionEnum) { }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
    /**
     * Action views and providers are refused with UnsupportedOperationException. Their getters
     * return null, and expand and collapse report false.
     */
    @Override public MenuItem setActionView(View view) { throw new UnsupportedOperationException(); }
    @Override public MenuItem setActionView(int resId) { throw new UnsupportedOperationException(); }
    @Override public View getActionView() { return null; }
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { throw new UnsupportedOperationException(); }
    @Override public ActionProvider getActionProvider() { return null; }
    @Override public boolean expandActionView() { return false; }
    @Override public boolean collapseActionView() { return false; }
    @Override public boolean isActionViewExpanded() { return false; }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
}
