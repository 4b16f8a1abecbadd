/*
 * Holds three view ids as int constants.
 */
package app.ids.primary;

/** View resource ids. */
public final class PrimaryViewIds {
    public static final int listViewId = 2131362128;

    public static final int headerViewId = 2131362425;

    /**
     * Being static final, callers compile this value inline.
     */
    public static final int footerViewId = 2131362558;
}
