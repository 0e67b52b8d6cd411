package d;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

/**
 * Stand-in for the support library's activity base (obfuscated name, served by no registry).
 * p() is its own delegate: x(Toolbar) makes the toolbar the action bar; q() gives that bar.
 */
public class e_2 extends Activity {

    public e_2 p() {
        return this;
    }

    public void x(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 q() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}
