/*
 * Harness that reports what the first screen looks like rather than asserting anything. It starts
 * BackendServer on a free port and points the app at it through the app.server property. It then
 * launches whatever activity the manifest marks as launcher, prints the visible texts of its view
 * tree and renders the decor view into a PNG. The Host runner switches Robolectric to native
 * graphics so the drawing produces real pixels.
 */
package com.ixvador.qijianghelp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * The app's start in its host, Robolectric: starts the backend stand-in, launches the launcher
 * activity, prints the screen's visible texts and saves a PNG of it to target/start.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(StartApp.Host.class)
public class StartApp {

    /** Robolectric with its native graphics, so that the screen draws into a real bitmap. */
    public static class Host extends RobolectricTestRunner {
        static {
            // Set in the static initializer so the property is in place before the runner's
            // constructor and sandbox setup read it.
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        // Port 0 lets the OS choose a free port; baseUrl reports the port actually bound.
        BackendServer server = BackendServer.start(0);
        System.setProperty("app.server", server.baseUrl());
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The launcher is resolved from the manifest, so this follows whichever activity the
            // app declares.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View decor = screen.getWindow().getDecorView();
            System.out.println("Screen: " + launcher.getName());
            printTexts(decor);
            // createBitmap throws for a zero width or height, so the decor must already be laid
            // out by setup.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            // Stops the server even when launching, drawing or writing the file throws.
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, and EditText content is bracketed. An empty
            // phone field therefore prints as "[its hint]".
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println((view instanceof EditText ? "[" + shown + "]" : shown));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
