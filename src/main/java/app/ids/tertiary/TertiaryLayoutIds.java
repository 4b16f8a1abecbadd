/*
 * Holds three layout ids as compile-time int constants.
 */
package app.ids.tertiary;

/** Layout resource ids. */
public final class TertiaryLayoutIds {
    public static final int cardLayoutId = 2131558431;

    public static final int gridLayoutId = 2131558470;

    /**
     * Callers copy this value at compile time.
     */
    public static final int screenLayoutId = 2131558471;
}
