/*
 * Shows a protocol page whose address comes from the "URL_PRIVACY_PROTOCOL" intent extra in a
 * WebView. Its navigation and page events go to helper client and listener objects. When there is
 * no network at creation, it shows an error layout whose button is wired to
 * NetworkSettingClickListener, and it does not load the page. A default-network callback,
 * registered in onCreate and released in onDestroy, posts a NetworkAvailableRunnable to the UI
 * thread whenever a network becomes available. onDestroy also tears the WebView down and nulls the
 * field.
 */
package com.oplus.commercial.protocol;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.commercial.R;

import protocolhelper.NetworkAvailableRunnable;
import protocolhelper.NetworkSettingClickListener;
import protocolhelper.ProtocolNavigationListener;
import protocolhelper.ProtocolWebViewClient;
import protocolhelper.ProtocolWebChromeClient;
import utils.CommonUtils;

public class ProtocolActivity extends Activity {

    public String protocolUrl;
    public WebView webView;
    public LinearLayout netErrorLayout;
    public ConnectivityManager connectivityManager;
    public NetworkStatusCallback networkCallback;
    public COUIToolbar toolbar;
    public static final int NO_FLAG = 0;

    public COUIHorizontalProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        Intent intent = getIntent();
        try {
            // getStringExtra returns null when the extra is absent; isValidUrl rejects that null
            // later, so no page loads.
            protocolUrl = intent.getStringExtra("URL_PRIVACY_PROTOCOL");
        } catch (Exception e) {
            protocolUrl = "";
            Log.d("ProtocolActivityTag","ProtocolActivity getStringExtra exception");
        }

        netErrorLayout = findViewById(R.id.ll_net_err);
        progressBar = findViewById(R.id.protocol_progressBar);

        webView = findViewById(R.id.protocol_webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Together with overview mode, the page lays out at its own viewport width and starts
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Both clients receive the activity, so page callbacks can reach its views such as the
        // progress bar and error layout.
        webView.setWebViewClient(new ProtocolWebViewClient(ProtocolActivity.this));
        webView.setWebChromeClient(new ProtocolWebChromeClient(ProtocolActivity.this));

        toolbar =  findViewById(R.id.toolbar);
        // An empty title leaves only the navigation icon, which home-as-up enables below.
        toolbar.setTitle("");
        setActionBar(toolbar);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ProtocolNavigationListener(ProtocolActivity.this));
        Button btSetNet = findViewById(R.id.bt_set_net);
        btSetNet.setOnClickListener(new NetworkSettingClickListener(ProtocolActivity.this));


        // The page loads only when the device is connected at creation and the URL is http or
        // https; otherwise the WebView stays blank.
        if (CommonUtils.isNetworkConnected(ProtocolActivity.this)) {
            netErrorLayout.setVisibility(View.GONE);
            if (isValidUrl(protocolUrl)) {
                webView.loadUrl(protocolUrl);
            }
        } else if (! CommonUtils.isNetworkConnected(ProtocolActivity.this)) {
            netErrorLayout.setVisibility(View.VISIBLE);
        }

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        networkCallback = new NetworkStatusCallback();
        // Stays registered for the activity's lifetime and must be matched by the unregister call
        // in onDestroy.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        connectivityManager.unregisterNetworkCallback(networkCallback);
        if (webView != null) {
            webView.clearHistory();
            // Blanks the page before the view is detached and destroyed; clearHistory drops
            // back-navigation entries.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Setting the field to null makes the check above skip the teardown if the WebView is
            // already gone.
            webView = null;
        }
    }

    /**
     * Being an inner class, it keeps a reference to the enclosing activity until it is
     * unregistered.
     */
    public class NetworkStatusCallback extends ConnectivityManager.NetworkCallback {

        /**
         * Lets code that holds only the callback reach the enclosing activity.
         */
        public ProtocolActivity getActivity() {
            return ProtocolActivity.this;
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            Log.d("ProtocolActivityTag","network status change onAvailable");
            // Network callbacks arrive on a ConnectivityManager thread, so the view work is posted
            // to the UI thread.
            runOnUiThread(new NetworkAvailableRunnable(this));
        }
    }
    public final boolean isValidUrl(String str) {
        if (str == null) {
            return false;
        }
        return str.startsWith("http://") || str.startsWith("https://");
    }
}
