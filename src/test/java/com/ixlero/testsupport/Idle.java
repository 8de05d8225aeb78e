/*
 * Waits on a test condition by running Robolectric's main looper in 20 ms steps, with a 20 ms real
 * sleep between checks. tryUntil holds the one loop: until throws when it returns false, forMillis
 * waits on a condition that never holds, and untilStoreQuiet and drawingUntil put their own work
 * inside the condition. Timeouts are counted in wall time, while the store's quiet period is
 * counted in looper time.
 */
package com.ixlero.testsupport;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the main looper until a condition holds (the stand-ins answer on real threads). Each step
 * also moves the looper's clock on by the step, so delayed posts and animations run as time passes.
 */
public final class Idle {

    private static final long STEP_MS = 20;

    private Idle() {
    }

    /** Idles the main looper with short sleeps until cond holds; fails after timeoutMs. */
    public static void until(BooleanSupplier cond, long timeoutMs) {
        if (!tryUntil(cond, timeoutMs)) {
            throw new AssertionError("condition not met within " + timeoutMs + " ms");
        }
    }

    /** As until, but returns false on timeout instead of failing. */
    public static boolean tryUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) {
                return true;
            }
            // Checked after the condition, so a timeout of 0 still gives one idle step and one
            // check.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and reports the interrupt as a
                // timeout.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Idles until the store stand-in has answered nothing for quietMs of the main looper's clock:
     * the screens' own fetches, some posted with a delay once their views are made, have landed.
     */
    public static void untilStoreQuiet(long quietMs) {
        // seen[0] is the last lastQuery value read and seen[1] the looper time at which it
        // changed; an array is used because a lambda can capture only effectively final locals.
        long[] seen = {-1, 0};
        until(() -> {
            if (standin.store.StoreServer.lastQuery() != seen[0]) {
                seen[0] = standin.store.StoreServer.lastQuery();
                seen[1] = android.os.SystemClock.uptimeMillis();
            }
            // With quietMs 500 and a change seen at looper time 10000, each poll adds 20 ms, so
            // the wait ends at the first poll past 10500, about 26 polls later.
            return android.os.SystemClock.uptimeMillis() - seen[1] > quietMs;
        }, AppLauncher.TIMEOUT_MS);
    }

    /** Idles for a fixed time (lets late callbacks land). */
    public static void forMillis(long ms) {
        // The false from tryUntil is ignored, so this always waits the full ms plus one step.
        tryUntil(() -> false, ms);
    }

    /**
     * Idles for ms while drawing the activity's window each step, as a device draws each frame:
     * views that animate in computeScroll (drawer, pager) only move when drawn.
     */
    public static void drawing(android.app.Activity activity, long ms) {
        long end = System.currentTimeMillis() + ms;
        drawingUntil(activity, () -> System.currentTimeMillis() >= end);
    }

    /** As drawing, until cond holds (however slow the machine); fails after the launcher's timeout. */
    public static void drawingUntil(android.app.Activity activity, BooleanSupplier cond) {
        android.view.View root = activity.getWindow().getDecorView();
        // Sized once from the decor view's current size; Math.max keeps it at least 1 by 1,
        // because createBitmap rejects a zero side.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        until(() -> {
            root.draw(new android.graphics.Canvas(bitmap));
            return cond.getAsBoolean();
        }, AppLauncher.TIMEOUT_MS);
    }
}
