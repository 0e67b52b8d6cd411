/*
 * Reloads the protocol page once connectivity returns. It reaches the activity through the
 * callback that holds it, then works directly on the activity's public error layout, URL and web
 * view.
 */
package protocolhelper;

import android.view.View;

import com.oplus.commercial.protocol.ProtocolActivity;

/** Posted when the network is back: hides the error layout and loads the protocol URL. */
public final class NetworkAvailableRunnable implements Runnable {
    private final ProtocolActivity.NetworkStatusCallback callback;

    public NetworkAvailableRunnable(ProtocolActivity.NetworkStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ProtocolActivity activity = callback.getActivity();
        activity.netErrorLayout.setVisibility(View.GONE);
        // When isValidUrl rejects the URL, the error layout is still hidden but nothing loads,
        // which ProtocolTest shows for a page opened with no URL.
        if (activity.isValidUrl(activity.protocolUrl)) {
            activity.webView.loadUrl(activity.protocolUrl);
        }
    }
}
