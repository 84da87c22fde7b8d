/*
 * Checks the account screens against the backend stub set up by AppTest. The tests cover
 * registration storing the user and telling a key, the create screen's field checks in order,
 * server refusal and outage, validation with a wrong and a right key, login field checks,
 * wrong-password replies and routing, and forgot-password replies. Each test uses its own
 * username, so users registered by one test don't affect another.
 */
package com.fenririx;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Reads a string from a private shared-preferences file; the result is null when the key is
     * absent.
     */
    private static String pref(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void registerStoresUserAndTellsKey() {
        String key = register("ann", "secret1");
        // The key told in the toast is eight uppercase hex characters.
        assertTrue(key.matches("[0-9A-F]{8}"));
        assertEquals("ann", pref("data", "uname"));
        // The stored user id is digits only.
        assertTrue(pref("data", "uid").matches("\\d+"));
    }

    @Test
    public void registerChecksFieldsInOrder() {
        // Each click reports only the first failing check: empty email, then mismatched
        // confirmation ("tst" against "test"), then the five-character password, then a mismatched
        // password confirmation. Each earlier message is hidden once its check passes.
        CreateActivity c = start(CreateActivity.class);
        click(c, R.id.tv_crete_go);
        assertEquals("REQUIRED", text(c, R.id.email_msg));
        assertEquals(View.VISIBLE, c.findViewById(R.id.rl_try).getVisibility());
        type(c, R.id.et_create_emailaddress, "bob@mail.test");
        type(c, R.id.et_create_confemailaddress, "bob@mail.tst");
        click(c, R.id.tv_crete_go);
        assertEquals(View.GONE, c.findViewById(R.id.email_msg).getVisibility());
        assertEquals("UNMACHING", text(c, R.id.email_conform_msg));
        type(c, R.id.et_create_confemailaddress, "bob@mail.test");
        type(c, R.id.et_create_username, "bob");
        type(c, R.id.et_create_password, "abc12");
        click(c, R.id.tv_crete_go);
        assertEquals("UNMACHING", text(c, R.id.pwd_msg));
        type(c, R.id.et_create_password, "abc123");
        type(c, R.id.et_create_confpassword, "abc124");
        click(c, R.id.tv_crete_go);
        assertEquals("UNMACHING", text(c, R.id.cpwd_msg));
        // None of the refused attempts started another screen.
        assertFalse(shadowOf(c).peekNextStartedActivity() != null);
    }

    @Test
    public void registerRefusalShowsServerMessage() {
        // Registering cid first makes the later registration with the same username be refused.
        register("cid", "secret1");
        CreateActivity c = start(CreateActivity.class);
        for (int id : new int[]{R.id.et_create_emailaddress, R.id.et_create_confemailaddress}) type(c, id, "other@mail.test");
        type(c, R.id.et_create_username, "cid");
        type(c, R.id.et_create_password, "secret1");
        type(c, R.id.et_create_confpassword, "secret1");
        // Resetting before the click means the waitFor below can only see the toast from this
        // click.
        ShadowToast.reset();
        click(c, R.id.tv_crete_go);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("taken"));
        type(c, R.id.et_create_username, "cid2");
        ShadowToast.reset();
        // While the stub answers 503, the toast is the network message and the progress bar ends
        // hidden.
        assertEquals(com.fenririx.Utils.Constant.Networkmessage, serverDown(() -> {
            click(c, R.id.tv_crete_go);
            waitFor(() -> ShadowToast.getLatestToast() != null);
        }));
        assertEquals(View.GONE, c.findViewById(R.id.pb_register).getVisibility());
    }

    @Test
    public void validateWithWrongKeyShowsTryAgain() {
        register("dee", "secret1");
        ValidateregisterActivity v = start(ValidateregisterActivity.class);
        type(v, R.id.et_validate_username, "dee");
        type(v, R.id.et_validate_password, "secret1");
        // A click with no key entered shows the try-again area.
        click(v, R.id.tv_validate_go);
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_try).getVisibility());
        type(v, R.id.et_validateion_key, "WRONGKEY");
        click(v, R.id.tv_validate_go);
        // The bar hiding again shows that the reply to the wrong key has arrived.
        waitFor(() -> v.findViewById(R.id.pb_validate).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_try).getVisibility());
        assertEquals(null, shadowOf(v).peekNextStartedActivity());
    }

    @Test
    public void validateWithKeyLogsIn() {
        newUser("eve");
        // newUser validates with the key it was told; success leaves isLoggedIn true in the
        // PREFERENCE file.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false));
    }

    /**
     * Fills and submits the form on a new login screen; the caller waits for the result.
     */
    private static LoginActivity login(String name, String password) {
        LoginActivity l = start(LoginActivity.class);
        type(l, R.id.et_username, name);
        type(l, R.id.et_password, password);
        click(l, R.id.tv_btnlogin);
        return l;
    }

    @Test
    public void loginChecksEmptyFields() {
        LoginActivity l = start(LoginActivity.class);
        click(l, R.id.tv_btnlogin);
        // The username is checked before the password, so an empty form gets the username toast
        // first.
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());
        type(l, R.id.et_username, "x");
        click(l, R.id.tv_btnlogin);
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWrongPasswordThenRight() {
        newUser("fay");
        LoginActivity l = login("fay", "nope");
        // The first wrong password on a screen shows one message, and a second attempt on the same
        // screen shows the retry text. A correct login from a new screen then reaches Home_main.
        waitFor(() -> !text(l, R.id.tv_errlogin_msg).isEmpty());
        assertEquals("Wrong password", text(l, R.id.tv_errlogin_msg));
        type(l, R.id.et_username, "fay");
        type(l, R.id.et_password, "nope");
        click(l, R.id.tv_btnlogin);
        // Waiting for the new prefix ensures the second reply has replaced the first text.
        waitFor(() -> text(l, R.id.tv_errlogin_msg).startsWith("Nope"));
        assertEquals("Nope! TAKE ONE MORE SHOT!", text(l, R.id.tv_errlogin_msg));
        awaitNext(login("fay", "secret1"), Home_main.class);
    }

    @Test
    public void loginInactiveGoesToValidate() {
        // The user is registered but not validated, so login routes to validation instead of home.
        register("gus", "secret1");
        awaitNext(login("gus", "secret1"), ValidateregisterActivity.class);
    }

    @Test
    public void forgotPassword() {
        register("hal", "secret1");
        LoginActivity l = start(LoginActivity.class);
        click(l, R.id.tv_forgot);
        // ForgotActivity is started from the intent the login screen sent.
        ForgotActivity f = start(ForgotActivity.class, next(l, ForgotActivity.class));
        type(f, R.id.et_forgot_email, "hal@mail.test");
        click(f, R.id.tv_forgot_go);
        // forgotpassword clears the message view before each request, so waiting for non-empty
        // text here and again below sees each new reply.
        waitFor(() -> !text(f, R.id.tv_forgot_msg).isEmpty());
        assertTrue(text(f, R.id.tv_forgot_msg).contains("recorded"));
        type(f, R.id.et_forgot_email, "nobody@mail.test");
        click(f, R.id.tv_forgot_go);
        waitFor(() -> !text(f, R.id.tv_forgot_msg).isEmpty());
        assertEquals("No account uses the email nobody@mail.test", text(f, R.id.tv_forgot_msg));
        CreateActivity c = start(CreateActivity.class);
        // The create screen's forgot link also leads to ForgotActivity.
        click(c, R.id.tv_crete_forgot);
        next(c, ForgotActivity.class);
    }
}
