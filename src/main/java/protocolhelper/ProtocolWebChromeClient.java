/*
 * Copies the web page's load progress onto the protocol activity's public progress bar.
 */
package protocolhelper;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.oplus.commercial.protocol.ProtocolActivity;

/** The progress bar follows the load, and hides once it reaches 100. */
public class ProtocolWebChromeClient extends WebChromeClient {
    private final ProtocolActivity activity;

    public ProtocolWebChromeClient(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // Any value below 100 shows the bar again, so a later load makes it reappear. For example,
        // 40 sets progress 40 and shows the bar, and 100 hides it.
        activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }
}
