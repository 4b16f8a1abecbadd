package app.ids.accent;

/** Drawable resource ids. */
public final class AccentDrawableIds {

    /**
     * As a constant expression, this value can serve as a switch case label.
     */
    public static final int iconDrawableId = 2131230829;
}
