package com.ixlero.ownsdk.external_dependencies.SlidingRootNav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a menu layout behind the activity's content view. inject() moves the content view into a
 * {@link SlidingRootNavLayout} above the inflated menu and returns it, closed.
 */
public class SlidingRootNavBuilder {
    private final Activity activity;
    private int menuLayoutRes;
    private int dragDistanceDp = 180;
    private float rootViewScale = 0.65f;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int menuLayoutRes) {
        this.menuLayoutRes = menuLayoutRes;
        return this;
    }

    /** How far the root view moves aside when the menu is open, in dp. */
    public SlidingRootNavBuilder withDragDistance(int dragDistanceDp) {
        this.dragDistanceDp = dragDistanceDp;
        return this;
    }

    /** The scale of the root view when the menu is open (1 keeps its size). */
    public SlidingRootNavBuilder withRootViewScale(float rootViewScale) {
        this.rootViewScale = rootViewScale;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        contentView.removeAllViews();

        float density = activity.getResources().getDisplayMetrics().density;
        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, Math.round(dragDistanceDp * density), rootViewScale);
        View menuView = LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
        layout.addView(menuView);
        layout.setRootView(rootView);
        contentView.addView(layout);
        return layout;
    }
}
