package d;

import android.app.ActionBar;

/** Stand-in for the support library's action bar (obfuscated name, served by no registry). */
public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // Shows the up button.
    public void m(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
