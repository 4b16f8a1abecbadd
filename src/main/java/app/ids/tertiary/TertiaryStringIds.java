package app.ids.tertiary;

/** String resource ids. */
public final class TertiaryStringIds {

    /**
     * Inlined at compile time; callers keep the old value until rebuilt.
     */
    public static final int titleStringId = 2131886224;
}
