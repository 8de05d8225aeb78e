package com.ixlero.testsupport;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Starts the stand-in servers in-process, once per JVM, on free ports (so that test runs side by side
 * don't clash), and sets the system properties that the shell's settings
 * (com.ixlero.minionfy.ui.ShellSettings) and the store's layout JSON read, so the app talks to them.
 */
public final class Standins {

    public static int STORE, REST, LOYALTY, SAFEPAY, MAPS;

    private Standins() {
    }

    /**
     * Idempotent. Each Robolectric sandbox has its own copy of static state, so the ports and the
     * started marker live in system properties, which the whole JVM shares.
     */
    public static synchronized void start() {
        if (System.getProperty("standin.started") == null) {
            try {
                System.setProperty("standin.port.store", String.valueOf(freePort()));
                System.setProperty("standin.port.rest", String.valueOf(freePort()));
                System.setProperty("standin.port.loyalty", String.valueOf(freePort()));
                System.setProperty("standin.port.safepay", String.valueOf(freePort()));
                System.setProperty("standin.port.maps", String.valueOf(freePort()));
                readPorts();
                System.setProperty("standin.shop_domain", "127.0.0.1:" + STORE);
                System.setProperty("standin.rest_url", "http://127.0.0.1:" + REST + "/rest/");
                System.setProperty("standin.loyalty_url", "http://127.0.0.1:" + LOYALTY + "/");
                System.setProperty("standin.maps_url", "http://127.0.0.1:" + MAPS);
                System.setProperty("standin.rest", "http://127.0.0.1:" + REST);
                System.setProperty("standin.loyalty", "http://127.0.0.1:" + LOYALTY);
                System.setProperty("standin.safepay", "http://127.0.0.1:" + SAFEPAY);
                System.setProperty("standin.maps", "http://127.0.0.1:" + MAPS);
                standin.store.StoreServer.start(STORE);
                standin.rest.RestBackendServer.start(REST);
                standin.rest.LoyaltyServer.start(LOYALTY);
                standin.rest.SafePayServer.start(SAFEPAY);
                standin.maps.MapsServer.start(MAPS);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in servers did not start", e);
            }
            System.setProperty("standin.started", "true");
        }
        readPorts();
    }

    private static void readPorts() {
        STORE = Integer.getInteger("standin.port.store");
        REST = Integer.getInteger("standin.port.rest");
        LOYALTY = Integer.getInteger("standin.port.loyalty");
        SAFEPAY = Integer.getInteger("standin.port.safepay");
        MAPS = Integer.getInteger("standin.port.maps");
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Stops the store (for a "store is down" test); start() does not restart it: use restartStore(). */
    public static synchronized void stopStore() {
        standin.store.StoreServer.stop();
    }

    public static synchronized void restartStore() throws IOException {
        standin.store.StoreServer.start(STORE);
    }
}
