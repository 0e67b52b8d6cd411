package statistics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's event-tracking SDK reporter, which no registry serves. It sends nothing:
 * each event goes to the log.
 */
public class BuryPointReporter {
    public static final Map<String, BuryPointReporter> instances = new HashMap<>();

    public BuryPointReporter(String appCode, Context context, Object config) {
    }

    public static BuryPointReporter get(String appCode) {
        return instances.get(appCode);
    }

    public static void reportEvent(Context context, String logTag, String eventId, Map<String, String> data) {
        Log.i(logTag, "report event " + eventId + " " + data);
    }
}
