package com.fenririx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.CheckAuthServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: one backend stub for the whole run, Constant.app_uri pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final CheckAuthServer server;

    static {
        try {
            server = CheckAuthServer.start(0);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        System.setProperty("fenririx.backend", server.url());
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the activity to start another one and returns that intent, checked against the expected class. */
    public static Intent awaitNext(Activity from, Class<?> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Posts an action for the logged-in user to the stub, as another section's screen would, and returns the reply. */
    public static String post(String fields) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url()).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("fkuserid=" + com.fenririx.Utils.Constant.user_id + "&action=" + fields).getBytes("UTF-8"));
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Runs the steps while the backend answers every post with HTTP 503; returns the latest toast. */
    public static String serverDown(Runnable steps) {
        server.down(true);
        try {
            steps.run();
        } finally {
            server.down(false);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the steps with the device offline, then brings it back online; returns the latest toast. */
    public static String offline(Runnable steps) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        steps.run();
        shadowOf(cm).setActiveNetworkInfo(online);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a user through CreateActivity and returns the key that the reply's message tells. */
    public static String register(String name, String password) {
        CreateActivity c = start(CreateActivity.class);
        type(c, R.id.et_create_emailaddress, name + "@mail.test");
        type(c, R.id.et_create_confemailaddress, name + "@mail.test");
        type(c, R.id.et_create_username, name);
        type(c, R.id.et_create_password, password);
        type(c, R.id.et_create_confpassword, password);
        click(c, R.id.tv_crete_go);
        awaitNext(c, ValidateregisterActivity.class);
        return ShadowToast.getTextOfLatestToast().replaceAll(".*key is (\\w+).*", "$1");
    }

    /** Registers, validates with the key and so logs in a new user; returns the started Home_main. */
    public static Home_main newUser(String name) {
        String key = register(name, "secret1");
        ValidateregisterActivity v = start(ValidateregisterActivity.class);
        type(v, R.id.et_validate_username, name);
        type(v, R.id.et_validate_password, "secret1");
        type(v, R.id.et_validateion_key, key);
        click(v, R.id.tv_validate_go);
        return start(Home_main.class, awaitNext(v, Home_main.class));
    }

    /** The next activity the given one started, checked against the expected class. */
    public static Intent next(Activity from, Class<?> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + i);
        return i;
    }

    public static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }
}
