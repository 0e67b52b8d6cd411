/*
 * Handles a tap on the drawer settings card. It records the click in a system setting and reads
 * the "message_data" extra as an integer. When that value is 0 it opens another package's
 * mode-settings screen, finishes, removes the banner tip, and, in the "IN" region, reports a
 * buried-point event at most once per 24 hours, using a timestamp kept in default shared
 * preferences. On any exception it finishes, removes the tip and ends the process at once;
 * otherwise a background thread ends the process one minute later.
 */
package com.oplus.commercial.card;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemProperties;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;

import com.oplus.commercial.MidGroundBootReceiver;

import java.util.HashMap;

import statistics.BuryPointReporter;
import utils.CommonUtils;

public class DrawerSettingActivity extends Activity {
    /**
     * Stays -1 when there are no extras; 0 is the only value that leads to the settings screen and
     * the report.
     */
    public int turnModeValue = -1;
    public long lastReportTime;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            final Intent mIntent = getIntent();
            final Bundle extras = mIntent.getExtras();
            // Written before the extras check, so the click is recorded even when the intent
            // carries no extras.
            Settings.System.putInt(getContentResolver(), "drawer_card_clicked", 1);
            if (extras != null) {
                // A missing extra gives null, and parseInt(null) or a non-number such as "abc"
                // throws NumberFormatException, which the outer catch handles; "0" parses to 0.
                turnModeValue = Integer.parseInt(extras.getString("message_data"));
                Log.d("DrawerSettingActivity", "turnModeValue  is " + turnModeValue);
                if (turnModeValue == 0) {
                    Intent intent = new Intent();
                    intent.setClassName("com.android.launcher", "com.android.launcher.settings.LauncherModeSettingActivity");
                    startActivity(intent);
                    // finish() does not stop onCreate, so the tip removal and reporting below
                    // still run.
                    finish();
                    MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_drawMode");
                    // The empty default keeps regionMark non-null, so the equals call below cannot
                    // throw.
                    String regionMark = SystemProperties.get("ro.vendor.oplus.regionmark","");
                    HashMap<String,String> drawerMap = new HashMap<>();
                    drawerMap.put("key1","draw_card_buriedPoint");
                    preferences = PreferenceManager.getDefaultSharedPreferences(DrawerSettingActivity.this);
                    boolean drawerOneDayCheckResultJudge = false;
                    // The buried point is only reported in the "IN" region, at most once a day
                    if (regionMark.equals("IN")) {
                        // A stored 0 is the default and means no report has been made yet.
                        lastReportTime = preferences.getLong("drawerEscalationTimeDuringOneDayKey", 0);
                        if (lastReportTime != 0) {
                            // Example: with the last report at 10:00, a tap at 09:59 the next day
                            // is 86,340,000 ms later, below DAY_IN_MILLIS (86,400,000), so it is
                            // skipped; a tap at 10:00 reports.
                            if (System.currentTimeMillis() - lastReportTime < DateUtils.DAY_IN_MILLIS) {
                                drawerOneDayCheckResultJudge = true;
                                Log.e("DrawerSettingActivity", "drawerCard buried point has reported once");
                            }
                        }
                        if (!drawerOneDayCheckResultJudge) {
                            // The timestamp is written before reportEvent runs, so if reporting
                            // throws, the 24-hour window is already used up.
                            preferences.edit().putLong("drawerEscalationTimeDuringOneDayKey", System.currentTimeMillis()).apply();
                            Log.v("DrawerSettingActivity", "drawer card start bury_point");
                            BuryPointReporter.reportEvent(getApplicationContext(), "settingcard_drawermode_main", "settingcard_drawermode_main",drawerMap);
                            Log.v("DrawerSettingActivity", "drawer card has buried_point");
                        }
                    }
                }
            }
            // Started on every successful pass, including when extras are null or the value is not
            // 0.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // End the application process after one minute
                        Thread.sleep(DateUtils.MINUTE_IN_MILLIS);
                        Log.v("DrawerSettingActivity", "drawer end process");
                        CommonUtils.endProcess();

                    } catch (InterruptedException e) {
                        // An interrupt skips endProcess, so the process is then left running.
                        Log.v("DrawerSettingActivity", "drawer card end application process exception , message: " + e.getMessage());
                    }
                }
            }).start();

        } catch (Exception e) {
            // Failure path: finish, remove the banner tip and end the process immediately rather
            // than after the one-minute delay.
            Log.v("DrawerSettingActivity" ," draw activity delete message exception is" + e.getMessage());
            finish();
            MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_drawMode");
            CommonUtils.endProcess();
        }
    }
}
