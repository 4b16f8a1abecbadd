/*
 * Holds two layout ids; callers inline them when compiling.
 */
package app.ids.secondary;

/** Layout resource ids. */
public final class SecondaryLayoutIds {
    public static final int itemLayoutId = 2131558466;

    public static final int rowLayoutId = 2131558484;
}
