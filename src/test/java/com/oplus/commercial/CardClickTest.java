/*
 * Robolectric tests of what happens when a card is opened: which activity starts for each vendor,
 * the card's removal and click flag, the once-per-day reports in India, and the process ending
 * when a card's data is damaged. Cards are opened either by the click step, which reads a row's
 * action and data, or by building the intent directly with Launcher.open.
 */
package com.oplus.commercial;

import static com.oplus.commercial.Launcher.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CardClickTest {
    static final String MAGAZINE = "android.intent.action.MAGAZINE_SETTING";

    @Before
    public void setUp() {
        Launcher.host();
    }

    /**
     * Takes the next activity the app started and returns it as package/class, or null when none
     * was started.
     */
    static String started() {
        Intent intent = shadowOf(Launcher.app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().flattenToShortString();
    }

    /**
     * Counts log entries under the given tag, which is how these tests tell how many reports were
     * made for an event.
     */
    static int reports(String eventId) {
        return ShadowLog.getLogsForTag(eventId).size();
    }

    @Test
    public void magazineClickOpensTheVendorScreenAndRemovesItsCard() throws Exception {
        run("install=com.heytap.pictorial other_pictorial_support=0 boot click=MidGround_heyTapMsg");
        assertEquals("com.heytap.pictorial/.ui.SettingActivity", started());
        // After the click the row is gone and magazine_card_clicked is 1, the flag BootTest shows
        // keeps the card from being posted again.
        assertEquals(Collections.emptyList(), Launcher.cards());
        assertEquals(1, Launcher.flag("magazine_card_clicked"));
    }

    @Test
    public void eachVendorOpensItsOwnScreenAndGlanceFollowsItsVersion() throws Exception {
        // Each entry is the vendor value and then the expected component. Only glance at version
        // 10.0 opens a class outside its own .ui package.
        String[] expected = {"1 com.haokan.pictorial/.ui.SettingActivity", "3 com.taboola.scoop/.ui.SettingActivity",
                "2 com.glance.internet/com.glance.app.ui.SettingActivity"};
        // Only glance is installed, yet the other vendors' screens are still recorded as started.
        run("install=com.glance.internet@10.0");
        for (String vendor : expected) {
            run("other_pictorial_support=" + vendor.split(" ")[0]);
            // The data prefix x names no vendor, so the vendor comes from the setting alone.
            Launcher.open(new Intent(MAGAZINE).putExtra("message_data", "x_MAIN_SWITCH_MAG"));
            assertEquals(vendor.split(" ")[1], started());
        }
        // Reinstalling glance at 2.1 changes the started class to .ui.SettingActivity, so glance's
        // class depends on its installed version.
        run("install=com.glance.internet@2.1");
        Launcher.open(new Intent(MAGAZINE).putExtra("message_data", "x_MAIN_SWITCH_MAG"));
        assertEquals("com.glance.internet/.ui.SettingActivity", started());
    }

    @Test
    public void magazineReportsOnlyInIndiaOncePerDayPerCard() throws Exception {
        // With no region set, opening the card reports nothing. With region IN, two opens of the
        // same card report once, and the mobile data card is counted separately.
        Intent main = new Intent(MAGAZINE).putExtra("message_data", "com.heytap.pictorial_MAIN_SWITCH_MAG");
        Launcher.open(new Intent(main));
        assertEquals(0, reports("settingcard_lockscreen_main"));
        run("region=IN");
        Launcher.open(new Intent(main));
        Launcher.open(new Intent(main));
        Launcher.open(new Intent(MAGAZINE).putExtra("message_data", "com.heytap.pictorial_MOBILE_DATA_MAG"));
        assertEquals(1, reports("settingcard_lockscreen_main"));
        assertEquals(1, reports("settingcard_lockscreen_data"));
    }

    @Test
    public void damagedMagazineCardRemovesAllCardsAndOpensNothing() throws Exception {
        // A null message_data clears every card row, starts nothing and ends the process.
        run("install=com.heytap.pictorial other_pictorial_support=0 boot");
        Launcher.open(new Intent(MAGAZINE).putExtra("message_data", (String) null));
        assertNull(started());
        assertEquals(Collections.emptyList(), Launcher.cards());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void drawerClickOpensLauncherModeAndReportsOncePerDayInIndia() throws Exception {
        // Clicking the drawer card opens launcher mode settings, removes the card and sets
        // drawer_card_clicked. A second open on the same day adds no report.
        run("oplus_drawer_mode_apply=0 region=IN boot click=MidGround_drawMode");
        assertEquals("com.android.launcher/.settings.LauncherModeSettingActivity", started());
        assertEquals(Collections.emptyList(), Launcher.cards());
        assertEquals(1, Launcher.flag("drawer_card_clicked"));
        Launcher.open(new Intent("android.intent.action.DRAWER_SETTING").putExtra("message_data", "0"));
        assertEquals(1, reports("settingcard_drawermode_main"));
    }

    @Test
    public void nonNumericDrawerDataRemovesTheCardAndEndsTheProcess() throws Exception {
        run("oplus_drawer_mode_apply=0 boot");
        // Drawer data must parse as a number, and "zero" leads to the same outcome as damaged
        // magazine data.
        Launcher.open(new Intent("android.intent.action.DRAWER_SETTING").putExtra("message_data", "zero"));
        assertNull(started());
        assertEquals(Collections.emptyList(), Launcher.cards());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
