/*
 * Holds a single static status value shared across the whole process.
 */
package feature;

public class FeatureCache {
    // 1 skips the feature provider query. Nothing sets it.
    public static int status;
}
