/*
 * Test driver that fakes the phone and the Settings app around the card and protocol code. A step
 * is name=value or a bare name: some names have their own case, and any other name writes an
 * integer system setting. The start test prints the state after each step, while the other tests
 * call run and then read cards, flags and page themselves.
 */
package com.oplus.commercial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.oplus.commercial.protocol.ProtocolActivity;

import dalvik.system.CloseGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

import banner.BannerContract;
import feature.FeatureConfig;
import host.HostProvider;
import statistics.ActivityTracker;
import statistics.BuryPointReporter;

/**
 * Plays the phone and the Settings app: registers the host's providers, then applies the steps
 * of -Dstart="..." in order and prints what each one changed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Holds the activity built by the last protocol step. The settings, back and print steps use
     * it and host resets it to null, so settings and back need a protocol step earlier in the same
     * test.
     */
    static ProtocolActivity page;

    @Test
    public void start() throws Exception {
        // Sends Robolectric's log to standard output, so reported events appear beside each step's
        // printout.
        ShadowLog.stream = System.out;
        // The stand-in providers' databases live as long as the run: no warnings about them.
        CloseGuard.setEnabled(false);
        host();
        // An absent or blank property becomes one empty string after trimming, and the empty check
        // skips it. Steps may be separated by any run of whitespace.
        for (String step : System.getProperty("start", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            step(step);
            print();
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ContentResolver resolver() {
        return app().getContentResolver();
    }

    /** Registers the Settings card provider and the system feature provider. */
    static void host() {
        // Each registration makes its own provider instance with its own in-memory database, so
        // cards and features never share rows.
        Robolectric.setupContentProvider(HostProvider.class, BannerContract.CONTENT_URI.getAuthority());
        Robolectric.setupContentProvider(HostProvider.class, FeatureConfig.CONTENT_URI.getAuthority());
        page = null;
    }

    /** Applies space-separated steps without printing, as the tests use them. */
    static void run(String steps) throws Exception {
        // Unlike start, this splits on single spaces. A doubled or leading space gives an empty
        // step, which falls to the settings case and fails on its null value.
        for (String step : steps.split(" ")) {
            step(step);
        }
    }

    static void step(String step) throws Exception {
        // Only the first '=' separates name from value, so a value such as a URL keeps any later
        // '='. A bare name such as boot gets a null value.
        String[] pair = step.split("=", 2);
        String value = pair.length > 1 ? pair[1] : null;
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        switch (pair[0]) {
            case "install":
                String[] nameVersion = value.split("@", 2);
                PackageInfo info = new PackageInfo();
                info.packageName = nameVersion[0];
                info.versionName = nameVersion.length > 1 ? nameVersion[1] : "1.0";
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = info.packageName;
                // The package starts enabled, and BootTest later disables one to check that its
                // card is withheld.
                info.applicationInfo.enabled = true;
                shadowOf(app().getPackageManager()).installPackage(info);
                break;
            case "series":
                ContentValues feature = new ContentValues();
                // Each series step adds a new feature row rather than replacing one. Its
                // parameters are String: followed by the series, for example String:G.
                feature.put("featurename", "com.oplus.commercial_product_series");
                feature.put("parameters", "String:" + value);
                resolver().insert(FeatureConfig.CONTENT_URI, feature);
                break;
            case "region":
                // Overrides the region-mark system property; CardClickTest sees reports only after
                // region=IN.
                ShadowSystemProperties.override("ro.vendor.oplus.regionmark", value);
                break;
            case "offline":
                // A null active network makes CommonUtils.isNetworkConnected return false.
                shadowOf(connectivity).setActiveNetworkInfo(null);
                break;
            case "online":
                // Besides setting a connected Wi-Fi network, this tells every registered network
                // callback that a network is available. That is what lets an open protocol page
                // load its URL in ProtocolTest.
                shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
                for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                    callback.onAvailable(ShadowNetwork.newInstance(1));
                }
                break;
            case "boot":
                // The broadcast is only queued until the main looper is idled. Idling here
                // delivers it before the step returns, so the next step sees its cards.
                app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                shadowOf(app().getMainLooper()).idle();
                break;
            case "click":
                // Finds the card by message id and opens its target action with its data as
                // message_data. An unknown id leaves the cursor empty, and getString then throws.
                try (Cursor card = resolver().query(BannerContract.CONTENT_URI, null, "message_id = ?",
                        new String[]{value}, null)) {
                    card.moveToFirst();
                    open(new Intent(card.getString(card.getColumnIndexOrThrow("target_action")))
                            .putExtra("message_data", card.getString(card.getColumnIndexOrThrow("data"))));
                }
                break;
            case "protocol":
                // Without a value the intent carries no URL extra, which ProtocolTest uses to
                // check that nothing loads.
                Intent intent = new Intent(app(), ProtocolActivity.class);
                if (value != null) {
                    intent.putExtra("URL_PRIVACY_PROTOCOL", value);
                }
                // setup drives the activity through create, start and resume, so its views and
                // clients exist for later steps.
                page = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
                break;
            case "settings":
                page.findViewById(R.id.bt_set_net).performClick();
                break;
            case "back":
                Toolbar toolbar = page.findViewById(R.id.toolbar);
                // Toolbar has no public getter for its navigation button, so every ImageButton
                // child is clicked.
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) {
                        toolbar.getChildAt(i).performClick();
                    }
                }
                break;
            default:
                // Any other name is written as an integer system setting, such as
                // other_pictorial_support=2. A missing or non-numeric value throws
                // NumberFormatException.
                Settings.System.putInt(resolver(), pair[0], Integer.parseInt(value));
        }
    }

    /** Opens a card's intent as Settings does: with its identifier, resolved through the manifest. */
    static Activity open(Intent intent) throws Exception {
        // resolveActivity returns null for an action no manifest entry handles, and the next line
        // then fails on it.
        intent.setIdentifier("message_entry_source_settings");
        String name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // The resolved class is built with setup, so the activity runs its whole start before open
        // returns.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** The card rows, each as "column=value ..." in the order the boot receiver writes them. */
    static List<String> cards() {
        List<String> rows = new ArrayList<>();
        // The projection fixes the column order and leaves out package_name and the other columns,
        // so the tests' expected strings follow this order.
        try (Cursor cards = resolver().query(BannerContract.CONTENT_URI, new String[]{"message_id", "title_res_name",
                "module_res_name", "display_order", "target_action", "entrance_path", "data"}, null, null, null)) {
            while (cards.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cards.getColumnCount(); i++) {
                    // getString gives integers as text, so display_order prints as 300, and a null
                    // column prints as null.
                    row.append(i == 0 ? "" : " ").append(cards.getColumnName(i)).append('=').append(cards.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    static void print() {
        List<String> cards = cards();
        System.out.println("cards: " + cards.size());
        for (String row : cards) {
            System.out.println("  " + row);
        }
        // Drains every queued started activity, so none remain for a later check.
        for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started);
        }
        System.out.println("flags: magazine_card_clicked=" + flag("magazine_card_clicked")
                + " drawer_card_clicked=" + flag("drawer_card_clicked"));
        // These tracking fields are static, so their values carry across steps in the same run.
        System.out.println("tracking: registered=" + ActivityTracker.Holder.INSTANCE.registered
                + " reporters=" + BuryPointReporter.instances.size());
        if (page != null) {
            // getLastLoadedUrl stays null until the web view loads something, so a page that is
            // offline or has no usable URL prints null.
            System.out.println("page: url=" + shadowOf(page.webView).getLastLoadedUrl() + " error layout "
                    + (page.netErrorLayout.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                    + " finished=" + page.isFinishing());
        }
    }

    static int flag(String name) {
        // A setting that was never written reads as 0.
        return Settings.System.getInt(resolver(), name, 0);
    }
}
