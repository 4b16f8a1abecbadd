package app.ids.extra;

/** String resource ids. */
public final class ExtraStringIds {

    /**
     * Compile-time constant; reading it does not trigger class initialization.
     */
    public static final int messageStringId = 2131886146;
}
