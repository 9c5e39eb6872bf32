/*
 * One profile menu entry: an icon resource, a label, an identifier, and whether MineAdapter shows
 * a gap after it.
 */
package com.eltaria.youxin.bean;

public class MineMenuItem {

    public int icon;
    public String name;
    public String itemId;
    public boolean isGroupEnd;//其后留出间隔

    public MineMenuItem(int icon, String name, String itemId, boolean isGroupEnd) {
        this.icon = icon;
        this.name = name;
        this.itemId = itemId;
        this.isGroupEnd = isGroupEnd;
    }
}
