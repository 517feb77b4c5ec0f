package unnamed;

/**
 * The messaging SDK's instance settings that its helpers read: the debug level, above zero when
 * debug logs are written.
 */
public class CleverTapInstance {
    public static int debugLevel;
}
