/*
 * Groups three view ids as static final int constants.
 */
package app.ids.secondary;

/** View resource ids. */
public final class SecondaryViewIds {
    public static final int dialogViewId = 2131362185;
    public static final int menuViewId = 2131362203;
    /**
     * Changing a value needs callers recompiled.
     */
    public static final int toolbarViewId = 2131362510;
}
