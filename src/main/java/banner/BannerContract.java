/*
 * Holds the one content URI through which card rows are reached.
 */
package banner;

import android.net.Uri;

public class BannerContract {
    // The Settings app's card list.
    public static final Uri CONTENT_URI = Uri.parse("content://com.android.settings.outward.provider/message_entries");
}
