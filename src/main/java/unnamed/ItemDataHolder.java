/*
 * Contract for objects holding a settable MenuController item data value.
 */
package unnamed;

public interface ItemDataHolder {
    MenuController getItemData();
    void setItemData(MenuController itemData);
}
