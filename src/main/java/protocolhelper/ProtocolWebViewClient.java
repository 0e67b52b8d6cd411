/*
 * Web view client for the protocol page: it keeps every link inside the view and reacts to load
 * errors by showing the activity's network error layout.
 */
package protocolhelper;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oplus.commercial.protocol.ProtocolActivity;

/** Keeps navigation in the web view, and shows the error layout when the main page fails. */
public class ProtocolWebViewClient extends WebViewClient {
    private final ProtocolActivity activity;

    public ProtocolWebViewClient(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the web view load the request itself instead of handing it to
        // another app.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a failure of the main page shows the error layout; a failed resource inside a page
        // that did load leaves it hidden.
        if (request.isForMainFrame()) {
            activity.netErrorLayout.setVisibility(View.VISIBLE);
        }
    }
}
