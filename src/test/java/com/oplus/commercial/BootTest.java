/*
 * Robolectric tests of the boot broadcast. Each test sets switches, installs vendor packages and
 * sends boots through Launcher.run, then compares the card rows against expected strings. The
 * tests pair other_pictorial_support values with vendors as 0 heytap, 1 haokan, 2 glance and 3
 * taboola. Further switches choose the magazine card's title and data, while the drawer card
 * depends on the drawer mode, its click flag and the product series.
 */
package com.oplus.commercial;

import static com.oplus.commercial.Launcher.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import statistics.ActivityTracker;
import statistics.AppCodeResolver;
import statistics.BuryPointReporter;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
    /**
     * The heytap magazine card with default switches. Its columns are in the order Launcher.cards
     * queries them, so this string must keep that order.
     */
    static final String HEYTAP_MAIN = "message_id=MidGround_heyTapMsg title_res_name=lock_screen_magazine_summary"
            + " module_res_name=magazine_titles display_order=300 target_action=android.intent.action.MAGAZINE_SETTING"
            + " entrance_path=lock_magazine data=com.heytap.pictorial_MAIN_SWITCH_MAG";
    static final String DRAWER = "message_id=MidGround_drawMode title_res_name=customized_search_mode"
            + " module_res_name=launcher_mode_drawer display_order=400 target_action=android.intent.action.DRAWER_SETTING"
            + " entrance_path=drawer_animation data=0";

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so the providers must be registered
        // again before any step writes or reads cards.
        Launcher.host();
    }

    @Test
    public void bootPostsTheChosenMagazineCard() throws Exception {
        run("install=com.heytap.pictorial other_pictorial_support=0 boot");
        // One boot with only heytap installed and vendor 0 chosen gives exactly one card, the main
        // switch one.
        assertEquals(List.of(HEYTAP_MAIN), Launcher.cards());
    }

    @Test
    public void switchesPickTheCardAndRebootReplacesIt() throws Exception {
        // With the customize switch on and mobile data support off, the card becomes its mobile
        // data variant, and both the title and the data suffix change.
        run("install=com.heytap.pictorial other_pictorial_support=0 oplus_customize_pictorial_apply=1"
                + " mobile_data_pictorial_support=0 boot boot");
        assertEquals(List.of(HEYTAP_MAIN.replace("lock_screen_magazine_summary", "lock_screen_magazine_flow_summary")
                .replace("MAIN_SWITCH_MAG", "MOBILE_DATA_MAG")), Launcher.cards());
        // Turning mobile data support on and booting again removes the earlier card and posts
        // none, so a boot does not only add rows.
        run("mobile_data_pictorial_support=1 boot");
        assertEquals(Collections.emptyList(), Launcher.cards());
    }

    @Test
    public void glanceKeysOnEnablePlayNotTheMainSwitch() throws Exception {
        // For glance (value 2), the data stays MAIN_SWITCH_MAG with enable_play at 0 even though
        // the customize switch is on, and its module title differs from heytap's.
        run("install=com.glance.internet other_pictorial_support=2 oplus_customize_pictorial_apply=1"
                + " oplus_customize_pictorial_enable_play=0 boot");
        assertEquals(List.of("message_id=MidGround_glanceMsg title_res_name=lock_screen_magazine_summary"
                + " module_res_name=magazine_title_glance display_order=300"
                + " target_action=android.intent.action.MAGAZINE_SETTING entrance_path=lock_magazine"
                + " data=com.glance.internet_MAIN_SWITCH_MAG"), Launcher.cards());
    }

    @Test
    public void onlyTheChosenInstalledEnabledUnclickedVendorGetsACard() throws Exception {
        // The test covers three ways to get no card: the installed vendor is not the chosen one
        // (haokan installed, 0 chosen), the chosen vendor's package is disabled, and the magazine
        // card was already clicked.
        run("install=com.haokan.pictorial other_pictorial_support=0 boot");
        assertEquals(Collections.emptyList(), Launcher.cards());
        Launcher.app().getPackageManager().setApplicationEnabledSetting("com.haokan.pictorial",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // Choosing haokan (1) still gives nothing, because its package was disabled just above.
        run("other_pictorial_support=1 boot");
        assertEquals(Collections.emptyList(), Launcher.cards());
        run("install=com.taboola.scoop other_pictorial_support=3 magazine_card_clicked=1 boot");
        assertEquals(Collections.emptyList(), Launcher.cards());
    }

    @Test
    public void bootPostsTheDrawerCardOnceAcrossReboots() throws Exception {
        // Two boots leave a single drawer row, so a second boot does not duplicate an existing
        // card.
        run("oplus_drawer_mode_apply=0 boot boot");
        assertEquals(List.of(DRAWER), Launcher.cards());
    }

    @Test
    public void drawerCardNeedsModeZeroNoClickAndNoSeriesG() throws Exception {
        // Drawer mode 1 ends the process instead of posting a card. Robolectric's process shadow
        // records the kill rather than stopping the test.
        run("oplus_drawer_mode_apply=1 boot");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // A clicked drawer card, and then a G series row in the feature provider, each keep the
        // drawer card off.
        run("oplus_drawer_mode_apply=0 drawer_card_clicked=1 boot");
        assertEquals(Collections.emptyList(), Launcher.cards());
        run("drawer_card_clicked=0 series=G boot");
        assertEquals(Collections.emptyList(), Launcher.cards());
    }

    @Test
    public void bootSetsUpTrackingOncePerProcess() throws Exception {
        // This tracking state is static and outlives a test, so it is reset before the boots are
        // counted.
        ActivityTracker.Holder.INSTANCE.registered = false;
        BuryPointReporter.instances.clear();
        run("boot boot");
        Application app = Launcher.app();
        // Application has no getter for its lifecycle callbacks, so the list is read by
        // reflection.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        // Two boots register the tracker once and leave one reporter, keyed by the empty app code
        // recorded for the app.
        assertEquals(1, Collections.frequency(callbacks, ActivityTracker.Holder.INSTANCE));
        assertEquals("", AppCodeResolver.appCodes.get(app));
        assertEquals(Collections.singleton(""), BuryPointReporter.instances.keySet());
    }
}
