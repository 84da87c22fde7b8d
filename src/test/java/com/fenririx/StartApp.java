package com.fenririx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (see README): the host's part only. Starts the launcher activity against the backend stub,
 * prints the screen, then reads lines from standard input: "type ID TEXT", "click ID", "quit". After each click it
 * waits for the backend and follows any activity the screen starts, printing the screen it shows; a permission the
 * screen asks for is granted, as a user would in the system dialog.
 * Not one of the tests: surefire leaves it out, start.sh runs it.
 */
public class StartApp extends AppTest {

    @Test
    public void run() throws Exception {
        System.out.println("backend stub: " + server.url());
        Activity screen = start(BasicCampActivity.class);
        screen = follow(screen);
        print(screen);
        Object granted = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] w = line.trim().split(" ", 3);
            int id = screen.getResources().getIdentifier(w.length > 1 ? w[1] : "", "id", screen.getPackageName());
            View v = id == 0 ? null : screen.findViewById(id);
            if (v == null) {
                System.out.println("no view " + line);
                continue;
            }
            if (w[0].equals("type") && v instanceof EditText) {
                ((EditText) v).setText(w.length > 2 ? w[2] : "");
            } else if (w[0].equals("click")) {
                v.performClick();
                Activity from = screen;
                try {
                    waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
                } catch (AssertionError none) {
                    // the screen stayed: a message or a changed view
                }
                Object request = shadowOf(screen).getLastRequestedPermission();
                if (request != null && request != granted) {
                    granted = request;
                    String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
                    shadowOf(screen.getApplication()).grantPermissions(asked);
                    screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked,
                            new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
                    System.out.println("granted: " + String.join(", ", asked));
                }
                screen = follow(screen);
                for (int i = 0; i < 20; i++) { // let the new screen's own request come back
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    Thread.sleep(50);
                }
                print(screen);
            }
        }
    }

    private static Activity follow(Activity screen) {
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null) {
            try {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return screen;
    }

    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null)
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowToast.reset();
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (id != null && v.getResources().getResourcePackageName(v.getId()).equals("com.fenririx")) {
            System.out.println(indent + id + " (" + v.getClass().getSimpleName() + ")"
                    + (text.isEmpty() ? "" : ": " + text.replace('\n', ' '))
                    + (v instanceof ImageView && ((ImageView) v).getDrawable() != null ? " [image]" : ""));
            indent += "  ";
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
    }
}
