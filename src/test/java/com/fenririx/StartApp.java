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
 * waits for the backend and follows any activity the screen starts, printing the screen it shows.
 * Not one of the tests: surefire leaves it out, start.sh runs it.
 */
public class StartApp extends AppTest {

    @Test
    public void run() throws Exception {
        System.out.println("backend stub: " + server.url());
        Activity screen = start(BasicCampActivity.class);
        screen = follow(screen);
        print(screen);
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
                screen = follow(screen);
                print(screen);
            }
        }
    }

    private static Activity follow(Activity screen) {
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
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
