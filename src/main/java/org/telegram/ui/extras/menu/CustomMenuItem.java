package org.telegram.ui.extras.menu;

/**
 * One entry of the saved custom drawer layout: a icon, c id, d highlighted, e shown, f subtitle,
 * g string-resource name or "Divider".
 */
public class CustomMenuItem {
    public int a;
    public int c;
    public boolean d;
    public boolean e;
    public String f;
    public String g;
}
