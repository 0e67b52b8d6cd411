/*
 * Robolectric tests of the protocol page. They check that it loads its URL when online, shows the
 * error layout while offline and loads once a network returns, and loads no ftp URL or absent URL.
 * They also cover the settings button, toolbar back and progress bar.
 */
package com.oplus.commercial;

import static com.oplus.commercial.Launcher.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocolhelper.ProtocolWebChromeClient;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    static final String URL = "https://example.org/terms";

    @Before
    public void setUp() {
        Launcher.host();
    }

    static String loaded() {
        // Gives the last URL the page's web view loaded, or null when it loaded none.
        return shadowOf(Launcher.page.webView).getLastLoadedUrl();
    }

    static int errorLayout() {
        return Launcher.page.netErrorLayout.getVisibility();
    }

    @Test
    public void pageLoadsTheProtocolUrl() throws Exception {
        run("protocol=" + URL);
        assertEquals(URL, loaded());
        assertEquals(View.GONE, errorLayout());
    }

    @Test
    public void offlineShowsTheErrorUntilTheNetworkComesBack() throws Exception {
        run("offline protocol=" + URL);
        // Offline, the page loads nothing and shows the error layout at once. The online step's
        // callback then hides the layout and loads the URL.
        assertNull(loaded());
        assertEquals(View.VISIBLE, errorLayout());
        run("online");
        assertEquals(URL, loaded());
        assertEquals(View.GONE, errorLayout());
    }

    @Test
    public void onlyHttpUrlsLoad() throws Exception {
        // An ftp URL loads nothing, and a page opened with no URL stays empty even after the
        // network returns.
        run("protocol=ftp://x");
        assertNull(loaded());
        run("offline protocol online");
        assertNull(loaded());
    }

    @Test
    public void controlsOpenNetworkSettingsCloseThePageAndTrackProgress() throws Exception {
        run("protocol=" + URL + " settings");
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(Launcher.app()).getNextStartedActivity().getAction());
        // The chrome client is built here against the page and called directly, with no real page
        // load behind the progress values.
        ProtocolWebChromeClient chrome = new ProtocolWebChromeClient(Launcher.page);
        chrome.onProgressChanged(Launcher.page.webView, 40);
        assertEquals(40, Launcher.page.progressBar.getProgress());
        chrome.onProgressChanged(Launcher.page.webView, 100);
        assertEquals(View.GONE, Launcher.page.progressBar.getVisibility());
        run("back");
        assertTrue(Launcher.page.isFinishing());
    }
}
