/*
 * Click handler that takes the user from the protocol page to the system wireless settings,
 * started through the activity it holds.
 */
package protocolhelper;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.oplus.commercial.protocol.ProtocolActivity;

/** Opens the system's network settings. */
public class NetworkSettingClickListener implements View.OnClickListener {
    private final ProtocolActivity activity;

    public NetworkSettingClickListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ProtocolTest finds this action as the next started activity after its settings step.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
