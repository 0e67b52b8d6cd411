/*
 * Holds one card's values as plain public fields. The constructor sets only the message and
 * package identifiers, so every other field stays null or zero until a caller assigns it.
 */
package banner;

/** One Settings card as the boot receiver builds it. */
public class BannerConfig {
    public String messageId;
    public String packageName;
    public String titleResName;
    public String moduleResName;
    public int displayOrder;
    public String targetAction;
    public String entrancePath;
    public int minAndroidVersion;
    public int maxAndroidVersion;
    public String data;

    public BannerConfig(String messageId, String packageName) {
        this.messageId = messageId;
        this.packageName = packageName;
    }
}
