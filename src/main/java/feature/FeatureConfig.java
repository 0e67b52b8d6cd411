/*
 * Holds the content URI through which feature rows are queried.
 */
package feature;

import android.net.Uri;

public class FeatureConfig {
    // The system feature provider: rows of featurename and parameters.
    public static final Uri CONTENT_URI = Uri.parse("content://com.oplus.feature.provider/features");
}
