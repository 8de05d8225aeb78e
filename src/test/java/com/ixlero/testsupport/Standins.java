/*
 * Starts the local servers and points the app at them through system properties. start runs from
 * each test's setup: it rewrites every property each time, and it starts a group of servers only
 * when that group's port refuses a connection, so later sandboxes in the same JVM reuse servers
 * that are already running. stopStore and restartStore toggle the standin.store.down flag, which
 * makes start leave the store off.
 */
package com.ixlero.testsupport;

import java.io.IOException;
import java.net.Socket;

/**
 * Starts the stand-in servers in-process, once per JVM, on ports taken from the process id (so that
 * test JVMs side by side don't clash) and kept below the system's ephemeral range (32768 up), where a
 * client connection of another process may already hold the port, and sets the system properties that the shell's settings
 * (com.ixlero.minionfy.ui.ShellSettings) and the store's layout JSON read, so the app talks to them.
 */
public final class Standins {

    /**
     * Example: pid 123456 gives 123456 % 2500 = 956, and 956 times 5 is 4780, so the ports run
     * from 24780 to 24784. The highest base, 32495, tops out at 32499. Pids that are 2500 apart
     * share the same ports.
     */
    private static final int BASE = 20000 + (int) (ProcessHandle.current().pid() % 2500) * 5;
    public static final int STORE = BASE, REST = BASE + 1, LOYALTY = BASE + 2, SAFEPAY = BASE + 3, MAPS = BASE + 4;

    private Standins() {
    }

    /**
     * Idempotent. Each Robolectric sandbox has its own copy of static state and Robolectric restores
     * system properties between tests, so the properties are set on every call and a server counts
     * as started while its port answers.
     */
    public static synchronized void start() {
        System.setProperty("standin.shop_domain", "127.0.0.1:" + STORE);
        System.setProperty("standin.rest_url", "http://127.0.0.1:" + REST + "/rest/");
        System.setProperty("standin.loyalty_url", "http://127.0.0.1:" + LOYALTY + "/");
        System.setProperty("standin.maps_url", "http://127.0.0.1:" + MAPS);
        System.setProperty("standin.rest", "http://127.0.0.1:" + REST);
        System.setProperty("standin.loyalty", "http://127.0.0.1:" + LOYALTY);
        System.setProperty("standin.safepay", "http://127.0.0.1:" + SAFEPAY);
        System.setProperty("standin.maps", "http://127.0.0.1:" + MAPS);
        try {
            if (!answers(STORE) && System.getProperty("standin.store.down") == null) {
                standin.store.StoreServer.start(STORE);
            }
            // Only REST is probed; if it answers, the other three are taken as running, since all
            // four start together here.
            if (!answers(REST)) {
                standin.rest.RestBackendServer.start(REST);
                standin.rest.LoyaltyServer.start(LOYALTY);
                standin.rest.SafePayServer.start(SAFEPAY);
                standin.maps.MapsServer.start(MAPS);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }

    /**
     * Any listener on the port counts, and the probe socket is closed at once; a port held by
     * another program makes start skip that server.
     */
    private static boolean answers(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Stops the store (for a "store is down" test); start() does not restart it: use restartStore(). */
    public static synchronized void stopStore() {
        System.setProperty("standin.store.down", "true");
        standin.store.StoreServer.stop();
    }

    public static synchronized void restartStore() throws IOException {
        System.clearProperty("standin.store.down");
        if (!answers(STORE)) {
            standin.store.StoreServer.start(STORE);
        }
    }
}
