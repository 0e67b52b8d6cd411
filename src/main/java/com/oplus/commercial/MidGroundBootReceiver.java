/*
 * Handles the boot-completed broadcast by reading Settings.System values and the installed and
 * enabled state of four magazine packages, then replaces this package's banner cards in a settings
 * content provider. On each boot, initializeCards removes old cards before inserting new ones: at
 * most one magazine card, picked by other_pictorial_support, and one drawer-mode card, chosen from
 * the product series and launcher mode. The readings are kept in instance fields, and
 * createMagazineCard and createDrawerCard read them afterwards, so initializeCards must set
 * context, currentUserId and the switch values before either runs. Last, it registers an activity
 * tracker and a per-app-code reporter.
 */
package com.oplus.commercial;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import utils.CardState;
import utils.CommonUtils;
import feature.FeatureCache;
import feature.FeatureConfig;
import banner.BannerConfig;
import banner.BannerContract;
import statistics.BuryPointReporter;
import statistics.TrackerInstance;
import statistics.ActivityTracker;
import statistics.Reporter;
import statistics.AppCodeResolver;

/**
 * Apart from getInstance, all state lives in instance fields that initializeCards fills, so every
 * method below depends on that call having run first on the same object.
 */
public class MidGroundBootReceiver extends BroadcastReceiver {
    public static volatile MidGroundBootReceiver instance;
    /**
     * Holds oplus_customize_pictorial_enable_play; if the read throws, it keeps its previous
     * value, which is 0 on a new instance, and 0 picks the main-switch Glance card.
     */
    public int turnOnSwitch = 0;
    /**
     * Holds mobile_data_pictorial_support; 0 means the mobile-data card is offered whenever the
     * relevant switch reads 1.
     */
    public int mobileDataSwitch = 0;
    /**
     * Holds oplus_customize_pictorial_apply and picks the card type for HeyTap, HaoKan and
     * Taboola, but not for Glance.
     */
    public int mainSwitch = 0;
    public Context context;
    public boolean glanceInstalled;
    public boolean taboolaInstalled;
    public boolean heyTapEnabled;
    public boolean glanceEnabled;
    public boolean haoKanEnabled;
    public boolean haoKanInstalled;
    public boolean taboolaEnabled;
    /**
     * Shared by both create methods; each one overwrites it and then reads it back to insert the
     * row.
     */
    public BannerConfig bannerConfig;
    /**
     * Stays UserHandle.USER_NULL (-10000) if getUserId throws. Any value other than
     * UserHandle.USER_SYSTEM (0) skips building a new magazine config in createMagazineCard.
     */
    public int currentUserId = UserHandle.USER_NULL;
    /**
     * The value -1 (setting absent) matches none of the branches 0 to 3, so no magazine card is
     * made.
     */
    public int pictorialSupport;
    public String magazineSummary;
    public String magazineCardType;
    public String drawerMode;
    public boolean heyTapInstalled;
    /**
     * Stays -1 until oplus_drawer_mode_apply is read; only 0 leads to a drawer card.
     */
    public int launcherMode = -1;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock keeps two racing callers from each
     * creating one.
     */
    public static MidGroundBootReceiver getInstance() {
        if (instance == null) {
            synchronized (MidGroundBootReceiver.class) {
                if (instance == null) {
                    instance = new MidGroundBootReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * Reports the package's enabled setting, not whether a process is alive. The "enabled" fields
     * hold this value.
     */
    public final boolean isAppEnabled(Context context, String packageName) {
        boolean isEnabled = false;
        //example：pkg = com.heytap.pictorial
        int state = context.getPackageManager().getApplicationEnabledSetting(packageName);
        // DEFAULT counts as enabled, so a package whose state was never changed passes. DISABLED,
        // DISABLED_USER and DISABLED_UNTIL_USED give false, and an unknown package makes the
        // PackageManager call throw, which the callers catch.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ||
                state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            isEnabled = true;
        }
        Log.v("MidGroundBootReceiverTest", packageName + " magazine running  state is --" + isEnabled);
        return isEnabled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("MidGroundBootReceiverTest", "receiving system startup broadcast");
        String action = intent.getAction();
        // Only the boot-completed action does any work. Any exception thrown from initializeCards
        // is logged here, and the steps after the throwing one do not run.
        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            try {
                initializeCards(context);
            } catch (Exception e) {
                Log.d("MidGroundBootReceiverTest", "eject card logic exception,message is" + e.getMessage());
            }
        }

    }

    //Initialize some judgment quantities to prepare for the subsequent ejection of the card
    public final void initializeCards(Context context) {
        // Get the corresponding magazine of different phone models based on the currently set value
        pictorialSupport = Settings.System.getInt(context.getContentResolver(), "other_pictorial_support", -1);
        // Read with a default, so this line cannot throw, unlike the later getInt calls that have
        // no default.
        Log.d("MidGroundBootReceiverTest", "other_pictorial_support value = " + pictorialSupport);

        // Saved for createMagazineCard and createDrawerCard, which take no context parameter and
        // read this field.
        this.context = context;
        //check for app installations
        glanceInstalled = CommonUtils.isAppInstalled(context, "com.glance.internet");
        heyTapInstalled = CommonUtils.isAppInstalled(context, "com.heytap.pictorial");
        haoKanInstalled = CommonUtils.isAppInstalled(context, "com.haokan.pictorial");
        taboolaInstalled = CommonUtils.isAppInstalled(context, "com.taboola.scoop");
        Log.d("MidGroundBootReceiverTest", "mExistGlance = " + glanceInstalled + ", mExistHeyTap = " + heyTapInstalled + ", mExistHaoKan = " + haoKanInstalled + ", mExistTaboola = " + taboolaInstalled);
        // If getUserId throws, currentUserId keeps USER_NULL, and createMagazineCard then treats
        // the user as not the system user.
        try {
            //get userid
            currentUserId = context.getUserId();
            Log.d("MidGroundBootReceiverTest", "mCurrentUserId value is " + currentUserId);
        } catch (Exception e) {
            Log.d("MidGroundBootReceiverTest", "get CurrentUserId fail===============");
        }
        /*
        * check the running state of the app to determine
        * if its associated card should be displayed
        * */
        try {
            //heytap magazine running  state
            heyTapEnabled = isAppEnabled(context, "com.heytap.pictorial");
        } catch (Exception e) {
            Log.d("MidGroundBootReceiverTest", "get heyTap running state exception,message is" + e.getMessage());
        }

        try {
            //glance magazine running  state
            glanceEnabled = isAppEnabled(context, "com.glance.internet");
        } catch (Exception e) {
            Log.d("MidGroundBootReceiverTest", "get glance running state exception,message is" + e.getMessage());
        }

        try {
            //haoKan magazine running  state
            haoKanEnabled = isAppEnabled(context, "com.haokan.pictorial");
        } catch (Exception e) {
            Log.d("MidGroundBootReceiverTest", "get haoKan running state exception,message is" + e.getMessage());
        }

        try {
            //taboola magazine running  state
            taboolaEnabled = isAppEnabled(context, "com.taboola.scoop");
        } catch (Exception e) {
            Log.d("MidGroundBootReceiverTest", "get taboola running state exception,message is" + e.getMessage());
        }

        // getInt with no default throws SettingNotFoundException when the key is missing, so each
        // of these three blocks leaves its field unchanged rather than stopping the method.
        try {
            //mobile data update traffic switch state
            mobileDataSwitch = Settings.System.getInt(context.getContentResolver(), "mobile_data_pictorial_support");
        } catch (Exception e) {
            Log.d("MidGroundBootReceiverTest", "get mobile data switch state exception,message is" + e.getMessage());
        }

        try {
            //glance turn on switch state
            turnOnSwitch = Settings.System.getInt(context.getContentResolver(), "oplus_customize_pictorial_enable_play");
        } catch (Exception e) {
            Log.d("MidGroundBootReceiverTest", "get turn on switch state exception,message is" + e.getMessage());
        }

        try {
            //other mag main switch state
            mainSwitch = Settings.System.getInt(context.getContentResolver(), "oplus_customize_pictorial_apply");
        } catch (Exception e) {
            Log.d("MidGroundBootReceiverTest", "get main switch state exception,message is" + e.getMessage());
        }
        //first delete old card before eject new card
        Intent intent = new Intent();
        // deleteSettingBannerTip refuses any intent without this identifier, so it has to be set
        // before the deletes below.
        intent.setIdentifier("message_entry_source_settings");
        // A card is deleted only for an installed package, so an uninstalled magazine's old card
        // stays in the provider.
        if (heyTapInstalled) {
            deleteSettingBannerTip(context, intent, "MidGround_heyTapMsg");
        }
        if (glanceInstalled) {
            deleteSettingBannerTip(context, intent, "MidGround_glanceMsg");
        }
        if (haoKanInstalled) {
            deleteSettingBannerTip(context, intent, "MidGround_haoKanMsg");
        }
        if (taboolaInstalled) {
            deleteSettingBannerTip(context, intent, "MidGround_taboolaMsg");
        }

        Log.v("MidGroundBootReceiverTest", "get mainSwitch_state is " + mainSwitch +
                ",and dataUpdateResource_state is " + mobileDataSwitch);
        // pictorialSupport picks one package: 0 HeyTap, 1 HaoKan, 2 Glance, 3 Taboola. The package
        // must also be installed and enabled, and switch values other than 0 or 1 create nothing.
        // Example: support 1, HaoKan installed and enabled, mainSwitch 1, mobileDataSwitch 0 gives
        // a MOBILE_DATA_MAG card with data "com.haokan.pictorial_MOBILE_DATA_MAG".
        if (pictorialSupport == 0 && heyTapInstalled) {
            //check the running state of the app
            if (heyTapEnabled) {
                switch (mainSwitch) {
                    case 0:
                        //create main switch card
                        createMagazineCard("MidGround_heyTapMsg", "com.heytap.pictorial", "MAIN_SWITCH_MAG", "magazine_titles");
                        break;
                    case 1:
                            // With the main switch on, a card is shown only if mobile-data updates
                            // are off; if both are on, nothing is inserted.
                            if (mobileDataSwitch == 0) {
                                //create mobile data switch card
                                createMagazineCard("MidGround_heyTapMsg", "com.heytap.pictorial", "MOBILE_DATA_MAG", "magazine_titles");
                            }
                        break;
                }
            }
        } else if (pictorialSupport == 1 && haoKanInstalled) {
            if (haoKanEnabled) {
                switch (mainSwitch) {
                    case 0:
                        createMagazineCard("MidGround_haoKanMsg", "com.haokan.pictorial", "MAIN_SWITCH_MAG", "magazine_title_haokan_92");
                        break;
                    case 1:
                            if (mobileDataSwitch== 0) {
                                createMagazineCard("MidGround_haoKanMsg", "com.haokan.pictorial", "MOBILE_DATA_MAG", "magazine_title_haokan_92");
                            }
                        break;
                }
            }
        } else if (pictorialSupport == 2 && glanceInstalled) {
            if (glanceEnabled) {
                Log.v("MidGroundBootReceiverTest", "get glance turn_on state is " + turnOnSwitch);
                // Glance branches on turnOnSwitch instead of mainSwitch; apart from that, its
                // logic matches the other three packages.
                switch (turnOnSwitch) {
                    case 0:
                        createMagazineCard("MidGround_glanceMsg", "com.glance.internet", "MAIN_SWITCH_MAG", "magazine_title_glance");
                        break;
                    case 1:
                            if (mobileDataSwitch == 0) {
                                createMagazineCard("MidGround_glanceMsg", "com.glance.internet", "MOBILE_DATA_MAG", "magazine_title_glance");
                            }
                        break;
                }
            }
        } else if (pictorialSupport == 3 && taboolaInstalled) {
            if (taboolaEnabled) {
                switch (mainSwitch) {
                    case 0:
                        createMagazineCard("MidGround_taboolaMsg", "com.taboola.scoop", "MAIN_SWITCH_MAG", "magazine_title_taboola");
                        break;
                    case 1:
                            if (mobileDataSwitch == 0) {
                                createMagazineCard("MidGround_taboolaMsg", "com.taboola.scoop", "MOBILE_DATA_MAG", "magazine_title_taboola");
                            }
                        break;
                }
            }
        }
        //read the product series from the feature provider
        String productSeries = null;
        ContentResolver featureResolver = context.getContentResolver();
        String featureName = "com.oplus.commercial_product_series";
        // The featureName constant is never empty, so this guard turns only on the resolver being
        // null.
        if (featureResolver != null && !TextUtils.isEmpty(featureName)) {
            Cursor cursor = null;
            // When FeatureCache.status is 1, no query runs, the cursor stays null, and
            // productSeries falls back to "C" below.
            if (FeatureCache.status != 1) {
                cursor = featureResolver.query(FeatureConfig.CONTENT_URI, null, "featurename=?",
                        new String[]{featureName}, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String parameters = cursor.getString(cursor.getColumnIndex("parameters"));
                    if (parameters != null && !parameters.isEmpty()) {
                        //entries are "type:value" pairs separated by ';'
                        String[] entries = parameters.split(";");
                        // Takes the value of the first entry whose type is exactly "String". For
                        // example, "Int:3;String:G" gives "G", while ":G" is skipped because the
                        // separator sits at index 0.
                        if (entries != null && entries.length > 0) {
                            for (String entry : entries) {
                                if (entry != null && !entry.isEmpty()) {
                                    int separator = entry.indexOf(":");
                                    if (separator > 0) {
                                        String type = entry.substring(0, separator);
                                        if (type != null && type.equals("String")) {
                                            productSeries = entry.substring(separator + 1);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The inner break leaves only the for loop, so this second break stops
                            // the scan of the remaining rows once a value is found.
                            if (productSeries != null) {
                                break;
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            // Closed after the loop on both paths, including when moveToFirst finds no rows.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (productSeries == null) {
            productSeries = "C";
        }
        Log.i("AppFeatureUtils", "productSeries = " + productSeries);
        // Series "G" gets no drawer card. Every other value, including the "C" fallback, reads the
        // launcher mode.
        if (!"G".equals(productSeries)) {
            try {
                launcherMode = Settings.System.getInt(context.getContentResolver(), "oplus_drawer_mode_apply");
                Log.d("MidGroundBootReceiverTest", " Desk LauncherMode " + " = " + launcherMode);
                if (launcherMode == 0) {
                    // The old drawer card goes first, so a reboot does not leave a duplicate.
                    deleteSettingBannerTip(context, intent, "MidGround_drawMode");
                    //pull up the drawer slide mode selection card
                    createDrawerCard("MidGround_drawMode", launcherMode);
                } else {
                    Log.v("MidGroundBootReceiverTest", "current non-standard mode ,end process");
                    // A missing setting or any nonzero launcher mode ends here without a drawer
                    // card; the tracking code below runs only if CommonUtils.endProcess returns.
                    CommonUtils.endProcess();
                }
            } catch (Exception e) {
                Log.v("MidGroundBootReceiverTest", "get launcher mode exception, message:" + e.getMessage());
                Log.v("MidGroundBootReceiverTest", "get launcher mode failed ,end process");
                CommonUtils.endProcess();
            }
        } else {
            Log.v("MidGroundBootReceiverTest", "G series do not display branch card");
            CommonUtils.endProcess();
        }
        //The last step is to set up tracking
        //reading it triggers the tracker class initialization
        Reporter reporter = TrackerInstance.reporter;
        String appCode = AppCodeResolver.getAppCode(context);
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            ActivityTracker tracker = ActivityTracker.Holder.INSTANCE;
            Application application = (Application) applicationContext;
            // The registered flag is checked and set under the tracker's lock, so repeated boots
            // or concurrent calls register the lifecycle callbacks only once.
            synchronized (tracker) {
                if (!tracker.registered) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    tracker.registered = true;
                }
            }
        }
        // An empty app code is only logged; it is still stored and used as the reporter key below.
        if (TextUtils.isEmpty(appCode)) {
            Log.w("OplusTrack-OplusTrack", "AppCode is empty.");
        }
        AppCodeResolver.appCodes.put((Application) context.getApplicationContext(), appCode);
        // The lookup and the put share one class-wide lock, so two threads cannot each make a
        // reporter for the same app code.
        synchronized (BuryPointReporter.class) {
            if (BuryPointReporter.get(appCode) == null) {
                BuryPointReporter buryPointReporter = new BuryPointReporter(appCode, context, null);
                BuryPointReporter.instances.put(appCode, buryPointReporter);
            }
        }
    }

    //delete a card previously inserted into the settings page
    public boolean deleteSettingBannerTip(Context context, Intent intent, String msgID) {
        // Returns false only when this guard fails. Once past it, the result is true even if the
        // delete throws or removes zero rows.
        if (intent == null || !"message_entry_source_settings".equals(intent.getIdentifier()) || context == null) {
            return false;
        }

        try {
            Log.d("MidGroundBootReceiverTest", "deleteSettingBannerTip  getMsgId = " + msgID);
            ContentResolver contentResolver = context.getContentResolver();

            // The selection matches both the message id and this package's name, so rows with the
            // same id from other packages are left alone.
            int deleteResult = contentResolver.delete(BannerContract.CONTENT_URI,
                    "message_id = ? AND package_name = ?",
                    new String[]{msgID, "com.oplus.commercial"});
            Log.d("MidGroundBootReceiverTest", "deleteSettingBannerTip  deleteResult = " + deleteResult);

        } catch (Exception e) {
            Log.e("MidGroundBootReceiverTest", "deleteSettingBannerTip: " + e.getMessage());
        }
        return true;
    }

    //Default insert for specific magazine card
    public final void createMagazineCard(String msgId, String pkg, String prefer, String titles) {
        // Once the user has acted on a magazine card, as recorded by CardState, no new one is
        // inserted on later boots.
        if (CardState.getInstance().isFlagSet(context, "magazine_card_clicked")) {
            Log.d("MidGroundBootReceiverTest", "createSettingBanner: already open banner tip, not create one more");
            return;
        }
        //Differentiate Android versions for minimum and maximum adaptation as well as specify jump pages
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
            magazineCardType = "launcher_and_wallpaper";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            magazineCardType = "lock_magazine";
        }
        Log.d("MidGroundBootReceiverTest", "current effective magazinePkg value is " + pkg);
        // Any other prefer value leaves magazineSummary as it was; the callers in this class pass
        // only these two.
        if (prefer.equals("MAIN_SWITCH_MAG")) {
            magazineSummary = "lock_screen_magazine_summary";
        } else if (prefer.equals("MOBILE_DATA_MAG")) {
            magazineSummary = "lock_screen_magazine_flow_summary";
        }
        // Only the system user (id 0) gets a new config. Otherwise the insert below uses whatever
        // bannerConfig already holds.
        if (currentUserId == UserHandle.USER_SYSTEM) {
            //Instantiate the magazine card object
            bannerConfig = new BannerConfig(msgId, "com.oplus.commercial");
            bannerConfig.titleResName = magazineSummary;
            bannerConfig.moduleResName = titles;
            bannerConfig.displayOrder = 300;
            bannerConfig.targetAction = "android.intent.action.MAGAZINE_SETTING";
            bannerConfig.entrancePath = magazineCardType;
            bannerConfig.minAndroidVersion = -1;
            bannerConfig.maxAndroidVersion = -1;
            // Joins package and mode, for example "com.heytap.pictorial_MAIN_SWITCH_MAG", so the
            // opened settings page can tell which magazine and which switch the card is for.
            bannerConfig.data = pkg + "_" + prefer;
        } else {
            Log.d("MidGroundBootReceiverTest", "The current user is a guest user");
        }
        //implement InsertCard
        try {
            // A null or empty URI from the provider is only logged; no retry is made.
            Uri uri = createSettingBannerTip(context, bannerConfig.messageId, bannerConfig.titleResName, bannerConfig.moduleResName, bannerConfig.displayOrder, bannerConfig.targetAction, bannerConfig.entrancePath, bannerConfig.data, bannerConfig.minAndroidVersion, bannerConfig.maxAndroidVersion);
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                Log.v("MidGroundBootReceiverTest", "created magazine card successfully");
            } else {
                Log.v("MidGroundBootReceiverTest", "uri is null");
            }
        } catch (Exception e) {
            Log.v("MidGroundBootReceiverTest", "Exception = " + e.getMessage());
        }

    }

    //setting drawer slide card by default
    public final void createDrawerCard(String msgId,int mode) {

        // Checks a different flag from the magazine card, so dismissing one card type does not
        // hide the other.
        if (CardState.getInstance().isFlagSet(context, "drawer_card_clicked")) {
            Log.d("MidGroundBootReceiverTest", "createSettingBanner: already open banner tip, not create one more");
            return;
        }
        //Differentiate Android versions for minimum and maximum adaptation as well as specify jump pages
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S|| Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
            // Same API split as the magazine card, but API 33 or higher opens the drawer animation
            // page; below 31 drawerMode keeps its earlier value.
            drawerMode = "launcher_and_wallpaper";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            drawerMode = "drawer_animation";
        }
        //Instantiate the drawer card object
        bannerConfig = new BannerConfig(msgId, "com.oplus.commercial");
        bannerConfig.titleResName = "customized_search_mode";
        bannerConfig.moduleResName = "launcher_mode_drawer";
        // Given as 400 here against 300 for the magazine card, which sets their relative position
        // in the settings list.
        bannerConfig.displayOrder = 400;
        bannerConfig.targetAction = "android.intent.action.DRAWER_SETTING";
        bannerConfig.entrancePath = drawerMode;
        bannerConfig.minAndroidVersion = -1;
        bannerConfig.maxAndroidVersion = -1;
        // initializeCards reaches this method only when launcherMode is 0, so data is always "0"
        // on that path.
        bannerConfig.data = String.valueOf(mode);
        //implement InsertCard
        try {
            Uri uri = createSettingBannerTip(context, bannerConfig.messageId, bannerConfig.titleResName, bannerConfig.moduleResName, bannerConfig.displayOrder, bannerConfig.targetAction, bannerConfig.entrancePath, bannerConfig.data, bannerConfig.minAndroidVersion, bannerConfig.maxAndroidVersion);
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                Log.v("MidGroundBootReceiverTest", "created drawer card successfully");
            } else {
                Log.v("MidGroundBootReceiverTest", "uri is null");
            }
            Log.v("MidGroundBootReceiverTest", "card snapping completed ,end process");
            // CommonUtils.endProcess is called only when the insert does not throw; the exception
            // path skips it.
            CommonUtils.endProcess();
        } catch(Exception e){
            Log.v("MidGroundBootReceiverTest", "Drawer Mode Exception = " + e.getMessage());
        }

    }

    //insert cards for settings page
    private Uri createSettingBannerTip(Context context, String messageId, String tipName, String moduleRes,
                                        int displayOrder, String targetAction, String entrancePath, String data, int minAndroidVersion, int maxAndroidVersion) {
        // Builds one row in the banner provider from the values passed in. The provider's insert
        // result is returned unchanged and may be null.
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("message_id", messageId);
        values.put("package_name", "com.oplus.commercial");
        // module, title and target_package_name are set to null on purpose, because the card gives
        // resource names (module_res_name, title_res_name) in their place.
        values.put("module", (String) null);
        values.put("module_res_name", moduleRes);
        values.put("title", (String) null);
        values.put("title_res_name", tipName);
        values.put("display_order", displayOrder);
        values.put("target_action", targetAction);
        values.put("target_package_name", (String) null);
        values.put("entrance_path", entrancePath);
        //magazine card is not recommended
        values.put("recommend", 0);
        values.put("data", data);
        values.put("doNotTintIcon", false);
        // showDays and recommend are always 0 here, whichever card is inserted.
        values.put("showDays", 0);
        //specify the minimum and maximum versions for the card
        values.put("minAndroidVersion", minAndroidVersion);
        values.put("maxAndroidVersion", maxAndroidVersion);
        return contentResolver.insert(BannerContract.CONTENT_URI, values);
    }

}
