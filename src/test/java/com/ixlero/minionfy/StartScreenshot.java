/*
 * Starts the app into the dashboard at a fixed 360x640 dp xhdpi screen with native graphics, then
 * gives it time to draw. It walks the view tree for visible non-empty texts and renders the decor
 * view into a bitmap. The assertions only check that PNG compression succeeded and that the file
 * isn't empty; what the screen shows is reported, not checked.
 */
package com.ixlero.minionfy;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README: starts the stand-in servers, launches SplashActivity, goes on
 * to the dashboard, prints the texts on the screen and writes target/screenshots/dashboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenshot {

    @Test
    public void startAndShowTheDashboard() throws Exception {
        DashboardActivity dashboard = AppLauncher.startDashboard().get();
        // Gives the dashboard 3000 ms of drawing time before its texts are read and it is
        // rendered.
        Idle.drawing(dashboard, 3000);
        View root = dashboard.getWindow().getDecorView();

        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("Dashboard shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        // The decor view fills the window, so at xhdpi (2 px per dp) the 360x640 dp screen gives a
        // 720x1280 px bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The mkdirs result is ignored: an existing directory is fine, and a real failure surfaces
        // when FileOutputStream opens the file.
        dir.mkdirs();
        File png = new File(dir, "dashboard.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }

    private static void visibleTexts(View view, List<String> texts) {
        // A hidden view, or one with no on-screen area, is skipped together with all its children,
        // so off-screen pages and scrolled-away rows are not printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so that each text prints on one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
