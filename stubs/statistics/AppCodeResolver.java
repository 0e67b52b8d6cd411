package statistics;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the maker's event-tracking SDK app-code lookup, which no registry serves. */
public class AppCodeResolver {
    public static final Map<Application, String> appCodes = new HashMap<>();

    // The "AppCode" meta-data of the app's manifest, empty when it has none.
    public static String getAppCode(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object appCode = metaData == null ? null : metaData.get("AppCode");
            return appCode == null ? "" : String.valueOf(appCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
