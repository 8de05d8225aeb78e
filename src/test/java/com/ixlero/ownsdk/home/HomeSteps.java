/*
 * Helpers shared by the home and catalogue tests, built around polling. waitFor runs the
 * Robolectric main looper in short steps until a condition holds or a time limit passes. startHome
 * and shown use it to wait for screens and fetched data. Lists are measured and laid out at a
 * fixed 1080 by 1920 size so their rows exist and can be searched. find walks fragment managers
 * recursively, and types reads adapter view types so tests can find sections by type.
 */
package com.ixlero.ownsdk.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.HomeFragment;
import com.ixlero.testsupport.AppLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Test steps on the home tab and the screens it opens (shared by the home and catalogue tests). */
public final class HomeSteps {

    private HomeSteps() {
    }

    /** Idles the main looper, moving its clock on (screens post delayed work), until cond holds. */
    public static void waitFor(BooleanSupplier cond) {
        // The deadline uses wall-clock time; the condition is checked first, so one that already
        // holds returns at once.
        long end = System.currentTimeMillis() + AppLauncher.TIMEOUT_MS;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met");
            }
            // Runs main-looper tasks due within the next 50 ms of looper time, moving the clock on
            // so delayed posts run; the sleep gives work off the main looper real time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app and waits until the home list holds its fetched sections (carousels, blog posts). */
    public static ActivityController<DashboardActivity> startHome() {
        ActivityController<DashboardActivity> controller = AppLauncher.startDashboard();
        // The blog section is the sign that the fetched sections have arrived.
        waitFor(() -> types(homeList(controller.get())).contains(SliderHeader.BLOG_ARTICLE_TYPE));
        return controller;
    }

    public static HomeFragment home(DashboardActivity activity) {
        return find(activity.getSupportFragmentManager(), HomeFragment.class);
    }

    public static RecyclerView homeList(DashboardActivity activity) {
        HomeFragment home = home(activity);
        // Null while the home fragment or its view is missing; types takes null and returns an
        // empty list, so a waitFor keeps polling instead of throwing.
        return home == null || home.getView() == null ? null : home.getView().findViewById(R.id.slider_rv);
    }

    /** The section types of a section list, in order (empty while it has no adapter). */
    public static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                types.add(list.getAdapter().getItemViewType(i));
            }
        }
        return types;
    }

    /** The row of the first section of this type, laid out on a phone-sized list. */
    public static View row(RecyclerView list, int type) {
        int position = types(list).indexOf(type);
        if (position < 0) {
            throw new AssertionError("no section of type " + type);
        }
        // Scroll, then lay out, so the holder at that position is bound;
        // findViewHolderForAdapterPosition can return null for a row not laid out.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void layout(View view) {
        // Exactly 1080 by 1920 px whatever the parent, so results do not depend on the screen
        // Robolectric sets up.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            // Depth first: a fragment is checked, then its children, before its next sibling; only
            // added fragments count, and the first match wins.
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            // Child managers of fragments that are not added are skipped.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until a screen of this type is shown (its view made); returns it. */
    public static <T extends Fragment> T shown(DashboardActivity activity, Class<T> type) {
        // Waits for the view too, so callers can use getView on the result.
        waitFor(() -> find(activity.getSupportFragmentManager(), type) != null && find(activity.getSupportFragmentManager(), type).getView() != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    /** The texts shown under a view (lists laid out first). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof RecyclerView) {
            // A RecyclerView is laid out before its children are read, and nested lists are laid
            // out as they are reached.
            layout(view);
        }
        // Only the view's own visibility is checked, so texts under a hidden parent are still
        // collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Scrolls a list item by item and taps the first item that shows the text; false when none does. */
    public static boolean tapItem(RecyclerView list, String text) {
        // The item count is read again each step, so a list that grows while scrolling is
        // followed.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The text must equal a whole shown text, not just part of one.
            if (holder != null && texts(holder.itemView).contains(text)) {
                return tapText(holder.itemView, text);
            }
        }
        return false;
    }

    /** Clicks the nearest clickable view around the first shown text equal to text; false when none. */
    public static boolean tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case, so the check
        // below keeps only exact matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (!((TextView) v).getText().toString().equals(text)) {
                continue;
            }
            // Climbs from the text view through its parents, even past root, to the first view
            // with a click listener, and clicks only that one.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) {
                    c.performClick();
                    return true;
                }
            }
        }
        return false;
    }
}
