/*
 * Scans the compiled binding classes of two databinding packages under target/classes and calls
 * each class's static inflate(LayoutInflater, ViewGroup, boolean) by reflection, using an inflater
 * from a themed AppCompatActivity. Failures are collected rather than thrown, so a single run
 * reports every broken layout at once.
 */
package com.ixlero.ownsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout inflates through its binding class, so every id that a binding looks up exists with its type. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is applied before the inflater is taken from the activity, so layouts that use
        // theme attributes resolve against it.
        activity.setTheme(R.style.Theme_EcommerceShopping);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String pkg : new String[]{"com.ixlero.ownsdk.databinding", "com.ixlero.minionfy.databinding"}) {
            // The path is relative to the working directory, so it depends on the build's class
            // output being present there.
            File dir = new File("target/classes/" + pkg.replace('.', '/'));
            for (String name : dir.list()) {
                // Only top-level binding classes end in "Binding.class"; anything else in the
                // folder is skipped.
                if (!name.endsWith("Binding.class")) {
                    continue;
                }
                Class<?> type = Class.forName(pkg + "." + name.replace(".class", ""));
                // inflate is static, which is why it is invoked with a null receiver.
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                try {
                    // A fresh parent supplies layout params, and false keeps the root detached.
                    ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(activity), false);
                    assertTrue(binding.getRoot() != null);
                    count++;
                } catch (Exception e) {
                    // Reflection wraps the layout's own exception in InvocationTargetException, so
                    // its cause is reported when there is one.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    failures.add(type.getSimpleName() + ": " + cause);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // If the folders are empty, count stays at 0 and this check fails, so an empty scan can
        // never pass.
        assertTrue(count > 200);
    }
}
