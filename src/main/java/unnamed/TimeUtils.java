/*
 * Holds a clock offset and applies it to the device time.
 */
package unnamed;

/**
 * The time the dynamic code is computed from: the device clock corrected by the last time check.
 */
public class TimeUtils {
    /**
     * Server time minus device time, in ms, as AccountApi.checkTime last measured it.
     */
    public static volatile long offset;

    /**
     * With an offset of 500 and a device clock at 1,000,000 this gives 1,000,500. Before any check
     * the offset is 0, so this is the plain device time.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }
}
