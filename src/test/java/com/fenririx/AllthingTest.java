/*
 * Opens the countdown screen from the main screen and checks its clock reading. The clock must
 * tick down while the activity lives and stop once the activity is destroyed. The test then checks
 * that two logo clicks send view intents for fixed links and that the footer opens Bible_main2.
 */
package com.fenririx;

import android.content.Intent;

import com.fenririx.Allthing.AllthingMain;
import com.fenririx.Allthing.AllthingoshkoshActivity;
import com.fenririx.Bible.Bible_main2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllthingTest extends AppTest {

    /**
     * Joins the hour, minute and second texts as h:m:s.
     */
    static String clock(AllthingoshkoshActivity o) {
        return text(o, R.id.txthour) + ":" + text(o, R.id.txtminitue) + ":" + text(o, R.id.txtsec);
    }

    @Test
    public void countdownAndLinks() {
        AllthingMain m = start(AllthingMain.class);
        click(m, R.id.iv_oskosh_logo);
        AllthingoshkoshActivity o = start(AllthingoshkoshActivity.class, next(m, AllthingoshkoshActivity.class));
        String first = clock(o);
        // Either 04 or 05 seconds is accepted.
        assertTrue(first, first.matches("27:26:0[45]"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // charAt(7) is the last digit of the seconds. Two idle seconds lower it by two, so
        // 27:26:05 must become 27:26:03.
        assertEquals("27:26:0" + (first.charAt(7) - '2'), clock(o));
        // A separate copy is set up and destroyed at once; its clock must not change while the
        // looper idles.
        ActivityController<AllthingoshkoshActivity> gone = Robolectric.buildActivity(AllthingoshkoshActivity.class).setup().destroy();
        String left = clock(gone.get());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(left, clock(gone.get()));
        String[] links = {"http://ministry.example/", "https://www.store.example/catalog/"};
        int[] icons = {R.id.iv_adventist, R.id.iv_adventarue};
        for (int i = 0; i < 2; i++) {
            click(m, icons[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // from its own click.
            Intent view = shadowOf(m).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
        click(m, R.id.iv_allthing_footer);
        next(m, Bible_main2.class);
    }
}
