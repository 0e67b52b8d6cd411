/*
 * Handles a tap on a magazine settings card. It records the click, then uses the
 * "other_pictorial_support" system setting to choose one of four packages and opens that package's
 * settings activity, removing the matching banner tip. For value 2, it compares the installed
 * package's versionName with 2.1 to choose between two activity names. It then reads the card key
 * from the part of "message_data" after the first underscore. In the "IN" region it reports a
 * buried-point event for the main-switch or mobile-data card, each at most once per 24 hours, with
 * its own timestamp in default shared preferences. On success a background thread ends the process
 * after one minute. On any exception it removes all four tips and ends the process at once.
 */
package com.oplus.commercial.card;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

public class MagazineSettingActivity extends Activity {

    /**
     * The card key, for example "MAIN_SWITCH_MAG"; it decides which report and timestamp key apply
     * below.
     */
    public String messageKey;
    public String magazineVersion;
    /**
     * Negative, zero or positive as the installed version is below, equal to or above 2.1.
     */
    public int versionCompareCode;
    public long mainSwitchReportTime;
    public long mobileDataReportTime;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            final Intent mIntent = getIntent();
            final Bundle extras = mIntent.getExtras();
            Settings.System.putInt(getContentResolver(), "magazine_card_clicked", 1);
            if (extras != null) {
                final String messageData = extras.getString("message_data");
                // Takes the text after the first underscore: "X_MOBILE_DATA_MAG" gives
                // "MOBILE_DATA_MAG". With no underscore, indexOf returns -1, +1 gives 0, and the
                // whole string is kept. A null extra throws here and goes to the outer catch.
                messageKey = messageData.substring(messageData.indexOf("_") + 1);
                // The -1 default covers a missing setting and falls through to the default branch.
                int magazineValue = Settings.System.getInt(getContentResolver(),"other_pictorial_support",-1);
                Log.d("MagazineSettingActivity", "the key other_pictorial_support value = " + magazineValue);
                Intent intent = new Intent();
                // Each case 0 to 3 opens a different package's settings activity and deletes the
                // tip key that belongs to that package.
                switch (magazineValue) {
                    case 0:
                        intent.setClassName("com.heytap.pictorial", "com.heytap.pictorial.ui.SettingActivity");
                        startActivity(intent);
                        finish();
                        MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_heyTapMsg");
                        break;
                    case 1:
                        intent.setClassName("com.haokan.pictorial", "com.haokan.pictorial.ui.SettingActivity");
                        startActivity(intent);
                        finish();
                        MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_haoKanMsg");
                        break;
                    case 2:
                        PackageManager packageManager = getApplicationContext().getPackageManager();
                        try {
                            // Throws NameNotFoundException when the package is absent;
                            // magazineVersion is then set to null.
                            PackageInfo packageInfo = packageManager.getPackageInfo("com.glance.internet", 0);
                            magazineVersion = packageInfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            magazineVersion = null;
                        }
                        // The dot-separated parts compare as numbers (the leading digits of each,
                        // a missing part counting as 0), so "2.2", "2.10" and "10.0" compare greater
                        // than "2.1", while "2.1" gives 0 and gets the second activity name. If the
                        // package is not installed, magazineVersion is null, the split throws, and
                        // the outer catch handles it.
                        String[] versionParts = magazineVersion.split("\\.");
                        // The fixed base version 2.1 as numeric parts.
                        int[] baseParts = {2, 1};
                        versionCompareCode = 0;
                        // Stops at the first unequal part. For "2.1.5": 2 vs 2 and 1 vs 1 give 0,
                        // then 5 vs the missing base part 0 gives 1, so the code is positive.
                        for (int i = 0; versionCompareCode == 0 && i < Math.max(versionParts.length, baseParts.length); i++) {
                            versionCompareCode = Integer.compare(
                                    i < versionParts.length ? Integer.parseInt("0" + versionParts[i].replaceAll("\\D.*", "")) : 0,
                                    i < baseParts.length ? baseParts[i] : 0);
                        }
                        Log.d("MagazineSettingActivity", "MagazineVersion is --- " + magazineVersion + " compareCode === " + versionCompareCode);
                        // Only a version strictly above 2.1 gets the first class name; equal or
                        // lower versions get the second.
                        intent.setClassName("com.glance.internet", versionCompareCode > 0 ? "com.glance.app.ui.SettingActivity" : "com.glance.internet.ui.SettingActivity");
                        startActivity(intent);
                        finish();
                        MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_glanceMsg");
                        break;
                    case 3:
                        intent.setClassName("com.taboola.scoop", "com.taboola.scoop.ui.SettingActivity");
                        startActivity(intent);
                        finish();
                        MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_taboolaMsg");
                        break;
                    // No activity starts and the screen is not finished, but reporting below still
                    // runs and the process still ends after a minute.
                    default:
                        Log.e("MagazineSettingActivity","get other_pictorial_support value error");
                        break;
                }
                // Reached after every switch branch, including the default one, so reporting does
                // not depend on which package was opened.
                String regionMark = SystemProperties.get("ro.vendor.oplus.regionmark","");
                HashMap<String,String> magazineMap = new HashMap<>();
                magazineMap.put("key1","magazine_card_buriedPoint");
                // A single flag serves both branches, since at most one of them runs.
                boolean oneDayCheckResultJudge = false;
                // Uses the application context; the default preferences file depends only on the
                // package, so it matches the file DrawerSettingActivity uses.
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // The buried point is only reported in the "IN" region, at most once a day per card
                    if (messageKey.equals("MAIN_SWITCH_MAG") && regionMark.equals("IN")) {
                        // Each card has its own key, so the two cards keep separate 24-hour
                        // windows.
                        mainSwitchReportTime = preferences.getLong("mainSwitchEscalationTimeDuringOneDayKey", 0);
                        if (mainSwitchReportTime != 0) {
                            // DAY_IN_MILLIS is 24 hours, counted from the last report rather than
                            // by calendar day.
                            if (System.currentTimeMillis() - mainSwitchReportTime < DateUtils.DAY_IN_MILLIS) {
                                oneDayCheckResultJudge = true;
                                Log.e("MagazineSettingActivity", "main switch card of magazine buried point reported once");
                            }
                        }
                        if (!oneDayCheckResultJudge) {
                            Log.v("MagazineSettingActivity", "main switch of magazine card start bury_point");
                            // The timestamp is saved with apply() before reporting, so a report
                            // that throws still counts for the day.
                            preferences.edit().putLong("mainSwitchEscalationTimeDuringOneDayKey", System.currentTimeMillis()).apply();
                            BuryPointReporter.reportEvent(getApplicationContext(), "settingcard_lockscreen_main", "settingcard_lockscreen_main",magazineMap);
                            Log.v("MagazineSettingActivity", "main switch of magazine card has buried_point");
                        }
                    } else if (messageKey.equals("MOBILE_DATA_MAG") && regionMark.equals("IN")) {
                        // Same once-per-24-hours check as the main-switch branch, applied to the
                        // mobile-data key.
                        mobileDataReportTime = preferences.getLong("mobileDataEscalationTimeDuringOneDayKey", 0);
                        if (mobileDataReportTime != 0) {
                            if (System.currentTimeMillis() - mobileDataReportTime < DateUtils.DAY_IN_MILLIS) {
                                oneDayCheckResultJudge = true;
                                Log.e("MagazineSettingActivity", "mobile data card of magazine buried point reported once");
                            }
                        }
                        if (!oneDayCheckResultJudge) {
                            Log.v("MagazineSettingActivity", "mobile data of magazine card start bury_point");
                            preferences.edit().putLong("mobileDataEscalationTimeDuringOneDayKey", System.currentTimeMillis()).apply();
                            BuryPointReporter.reportEvent(getApplicationContext(), "settingcard_lockscreen_data", "settingcard_lockscreen_data",magazineMap);
                            Log.v("MagazineSettingActivity", "mobile data of magazine card has buried_point");
                        }
                    }
            }
            // Runs after the switch whatever case was taken, so the process always ends about a
            // minute after a successful onCreate.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // End the application process after one minute
                        Thread.sleep(DateUtils.MINUTE_IN_MILLIS);
                        Log.v("MagazineSettingActivity", "magazine end process");
                        CommonUtils.endProcess();

                    } catch (InterruptedException e) {
                        Log.v("MagazineSettingActivity", "magazine card end application process exception , message: " + e.getMessage());
                    }
                }
            }).start();

        } catch (Exception e) {
            // The failure path cannot tell which package's tip was shown, so it deletes all four
            // tip keys and then ends the process immediately.
            Log.v("MagazineSettingActivity" ,"delete message exception is" + e.getMessage());
            finish();
            MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_glanceMsg");
            MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_heyTapMsg");
            MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_haoKanMsg");
            MidGroundBootReceiver.getInstance().deleteSettingBannerTip(getApplicationContext(),getIntent(),"MidGround_taboolaMsg");
            CommonUtils.endProcess();
        }
    }
}
