/*
 * Both values are read once from JVM system properties, when the class loads.
 */
package unnamed;

/**
 * Build settings. SERVER_URL is the account server's base address: the system property
 * "server.url" when set, else the account server stand-in on this machine (see README).
 */
public class AppConfig {
    /**
     * True only when app.debug holds the text true, in any letter case.
     */
    public static final boolean DEBUG = Boolean.getBoolean("app.debug");

    public static String SERVER_URL = System.getProperty("server.url", "http://localhost:8686/");
}
