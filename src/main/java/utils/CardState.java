/*
 * Process-wide singleton that reads card click flags from system settings.
 */
package utils;

import android.content.Context;
import android.provider.Settings;

/** Tells whether a card flag, a Settings.System int that the card activities write, is set. */
public class CardState {
    private static final CardState INSTANCE = new CardState();

    public static CardState getInstance() {
        return INSTANCE;
    }

    // True when the Settings.System int is 1, as the card activities write it on a click.
    public boolean isFlagSet(Context context, String name) {
        // A setting that was never written reads as the default 0, so it counts as unset. Any
        // value other than 1, such as 2, also counts as unset.
        return Settings.System.getInt(context.getContentResolver(), name, 0) == 1;
    }
}
