/*
 * Single-method callback that is handed a MenuBuilder through onResult.
 */
package unnamed;

public interface Callback2 {
    void onResult(MenuBuilder menuBuilder);
}
