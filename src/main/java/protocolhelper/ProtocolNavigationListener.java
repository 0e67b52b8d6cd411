/*
 * Click handler for the toolbar's navigation button that ends the protocol activity it holds.
 */
package protocolhelper;

import android.view.View;

import com.oplus.commercial.protocol.ProtocolActivity;

/** The toolbar's navigation closes the page. */
public class ProtocolNavigationListener implements View.OnClickListener {
    private final ProtocolActivity activity;

    public ProtocolNavigationListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish only marks the activity as finishing, which ProtocolTest checks through
        // isFinishing after its back step.
        activity.finish();
    }
}
