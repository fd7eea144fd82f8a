/*
 * Starts a local backend on a free port, publishes its URL as a system property, and then runs the
 * nested Robolectric test through JUnitCore in this same JVM. The test launches the manifest's
 * launcher activity and follows at most one handoff to the activity it starts. It prints the
 * resulting decor view tree and draws that view, plus any showing dialogs, into a PNG. Failure
 * traces go to stderr, and the exit status reports whether the test passed.
 */
package com.allatro.huimaimai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Starts the program: the backend replacement on a free loopback port, then the manifest's
 * launcher activity under Robolectric (the app's host here); prints the view tree of what shows
 * and writes target/launch.png.
 * Run: mvn -q test-compile exec:exec@run
 */
public class Launch {
    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start(0);
        // The property is set before runClasses, so it already exists when the Robolectric test
        // starts in this JVM.
        System.setProperty("huimaimai.backend", server.baseUrl());
        System.out.println("backend: " + server.baseUrl());
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        // The exit code is 0 only if the test passed, so a calling script can check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Nested, so Surefire (which skips inner classes) never runs it as a test. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // This returns null if the manifest has no launcher activity, and the next statement
            // then fails with a NullPointerException.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() drives the activity through create, start, resume and visible, so its window
            // is laid out before it is inspected.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the tasks already queued on the main looper, so anything posted during setup
            // (such as a splash starting its successor) happens before the started intent is
            // checked.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Reading the next started intent consumes it, and only this single handoff is
            // followed.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // the splash hands on to the first real screen
                System.out.println(cls.getSimpleName() + " -> " + next.getComponent().getShortClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextCls =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(nextCls, next).setup().get();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            dump(root, "");
            // The size comes from the laid-out decor view; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            // dialogs the screen opened on top of itself (e.g. the first-run agreement), as the user sees them
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) {
                    continue;
                }
                View top = dialog.getWindow().getDecorView();
                System.out.println("dialog on top:");
                dump(top, "  ");
                // Dims everything drawn so far, including any earlier dialog, as the translucent
                // black scrim behind this one.
                canvas.drawColor(0x99000000);
                canvas.save();
                // Centres the dialog's window on the screen; for example, a 600-wide dialog on a
                // 1080-wide screen is shifted right by 240.
                canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
                canvas.restore();
            }
            // The path is relative to the working directory, and its target folder must exist or
            // the stream constructor throws.
            File png = new File("target/launch.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        private static void dump(View v, String indent) {
            // A GONE view is skipped together with its whole subtree, but INVISIBLE views are
            // still printed.
            if (v.getVisibility() == View.GONE) {
                return;
            }
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    id = " @id/" + v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    // An id without a resource entry name, such as one generated at runtime, makes
                    // the lookup throw, so the raw id is printed in hex instead.
                    id = " #" + Integer.toHexString(v.getId());
                }
            }
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + id + text
                    + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    // Each level of depth adds two spaces of indent, so the printed output mirrors
                    // the view hierarchy.
                    dump(g.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
