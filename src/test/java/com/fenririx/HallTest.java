/*
 * Robolectric tests for the award hall screens. Award counts and images follow from lesson-level
 * completions and notes posted straight to the test server; the tests also cover locked collection
 * icons, the gallery pager and swipe navigation between award pages. `stage` posts one completion
 * and asserts that it succeeded, `hall` opens Holoframemain and waits for the total, and `page`
 * moves the Actionawards pager and returns that page's fragment view. Completions are posted
 * before the screens are opened, so the screens load the counts that include them.
 */
package com.fenririx;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.Holloframe.Gallria.Gallariya2_activity;
import com.fenririx.Holloframe.Gallria.Gallariya_Activity;
import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.Holloframe.Mystatsprogress.Actionawards;
import com.fenririx.Holloframe.Mystatsprogress.Award2;
import com.fenririx.Holloframe.Mystatsprogress.Award3;
import com.fenririx.Holloframe.Mystatsprogress.Award4;
import com.fenririx.Holloframe.Mystatsprogress.Award5;
import com.fenririx.Holloframe.mycollection.My_Collection_Main;
import com.fenririx.Holloframe.mycollection.My_collection_MasterActivity;
import com.fenririx.Holloframe.mycollection.My_collection_detailActivity;
import com.fenririx.Holloframe.mycollection.My_collection_second;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.fenririx.PinTest.res;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HallTest extends AppTest {

    static void stage(String action, int stage) {
        // Lesson id is fixed at 1 and `stage` is the level id. Success is a substring match on the
        // JSON field "success":"true".
        assertTrue(post(action + "&fklessionid=1&fklessionlevelid=" + stage).contains("\"success\":\"true\""));
    }

    static Holoframemain hall(String total) {
        Holoframemain f = start(Holoframemain.class);
        // The total arrives asynchronously, so the test waits for it; it is shown as two digits,
        // for example "04".
        waitFor(() -> text(f, R.id.tv_awardcount).equals(total));
        return f;
    }

    static void swipe(Activity a, float from, float to) {
        // Both events are at y = 5 and time 0. from < to is a rightward swipe, which the tests use
        // to go back; from > to, as in 400 to 100, goes forward.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 5, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 5, 0));
    }

    static View page(Actionawards a, int i) {
        ((ViewPager) a.findViewById(R.id.hfpager)).setCurrentItem(i, false);
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.hfpager + ":" + i).getView();
    }

    static String count(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void countsRiseWithCompletionsAndNotes() throws Exception {
        // A new user starts at "00". One bible-reading level, two fb levels and one note give
        // "04".
        newUser("sue7");
        hall("00");
        stage("completebiblereadinglevel", 1);
        stage("completefblevel", 1);
        stage("completefblevel", 2);
        assertTrue(post("insertnote&topic=Ark&label=Faith&rating=3&notetext=forty+days").contains("\"success\":\"true\""));
        Holoframemain f = hall("04");
        click(f, R.id.iv_mystatus);
        Actionawards a = start(Actionawards.class, next(f, Actionawards.class));
        // The note appears on page 0, the go-getter count on page 1, and law on page 2, where aim
        // stays "00".
        assertEquals("01", count(page(a, 0), R.id.tv_notes));
        assertEquals("01", count(page(a, 1), R.id.tv_gogetter));
        assertEquals("01", count(page(a, 2), R.id.tv_law));
        assertEquals("00", count(page(a, 2), R.id.tv_aim));
        // The share logo hides the content and shows the mountain at stage 2; a rightward swipe
        // brings the content back and hides the mountain.
        click(a, R.id.rl_sharelogo);
        assertEquals(View.GONE, a.findViewById(R.id.rl_content).getVisibility());
        assertEquals(R.drawable.mounten_2, res(a.findViewById(R.id.iv_mounten).getBackground()));
        swipe(a, 100, 400);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_mounten).getVisibility());
    }

    @Test
    public void failedOrOfflineAwardsHideSpinnerAndShareStageZero() {
        // Here the failure message must be "No Internet Connection", and the progress view must
        // end hidden.
        assertEquals("No Internet Connection", serverDown(() -> {
            Holoframemain f = start(Holoframemain.class);
            waitFor(() -> f.findViewById(R.id.progress).getVisibility() == View.GONE);
        }));
        // With no completions loaded, the mountain shows stage 0.
        Actionawards a = start(Actionawards.class);
        click(a, R.id.rl_sharelogo);
        assertEquals(R.drawable.mounten_0, res(a.findViewById(R.id.iv_mounten).getBackground()));
        // In offline mode the progress view must also stay hidden.
        offline(() -> assertEquals(View.GONE, start(Holoframemain.class).findViewById(R.id.progress).getVisibility()));
    }

    @Test
    public void lockedCategoriesDimmedAndIgnoreTaps() throws Exception {
        // Two completions give "02". Law, aim, motto and song are dimmed to 0.5, and tapping them
        // starts no screen.
        newUser("tia7");
        stage("completebiblereadinglevel", 1);
        stage("completefblevel", 1);
        Holoframemain f = hall("02");
        click(f, R.id.iv_collection);
        My_Collection_Main c = start(My_Collection_Main.class, next(f, My_Collection_Main.class));
        for (int id : new int[]{R.id.iv_law, R.id.iv_aim, R.id.iv_motto, R.id.iv_song}) {
            assertEquals(0.5f, c.findViewById(id).getAlpha(), 0);
            click(c, id);
            assertNull(shadowOf(c).peekNextStartedActivity());
        }
        click(c, R.id.iv_collection_footer);
        My_collection_MasterActivity m = start(My_collection_MasterActivity.class, next(c, My_collection_MasterActivity.class));
        assertEquals(0.5f, m.findViewById(R.id.iv_mastericon1).getAlpha(), 0);
        click(m, R.id.iv_mastericon2);
        assertNull(shadowOf(m).peekNextStartedActivity());
        // Pledge is fully opaque and opens the second screen, where go-getter is unlocked and
        // double-dipper still shows its lock image.
        assertEquals(1f, c.findViewById(R.id.iv_pledge).getAlpha(), 0);
        click(c, R.id.iv_pledge);
        My_collection_second s = start(My_collection_second.class, next(c, My_collection_second.class));
        assertEquals(R.drawable.gogetter, res(((ImageView) s.findViewById(R.id.iv_goGetter)).getDrawable()));
        assertEquals(R.drawable.doubledipper_lock, res(((ImageView) s.findViewById(R.id.iv_doubleDipper)).getDrawable()));
        // Advancing the looper two seconds lets delayed posted work run before the footer is
        // checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(R.drawable.pledgebaseicon, res(s.findViewById(R.id.iv_collection2_footer).getBackground()));
    }

    @Test
    public void masterOpensComboAndMasterImages() throws Exception {
        newUser("uma7");
        // Four levels of each action give a total of "11", enough for both master icons to open
        // their detail images.
        for (int k = 1; k <= 4; k++) {
            stage("completebiblereadinglevel", k);
            stage("completefblevel", k);
        }
        hall("11");
        My_collection_MasterActivity m = start(My_collection_MasterActivity.class);
        int[] icons = {R.id.iv_mastericon1, R.id.iv_mastericon2};
        int[] images = {R.drawable.combo1, R.drawable.master1};
        for (int i = 0; i < 2; i++) {
            click(m, icons[i]);
            My_collection_detailActivity d = start(My_collection_detailActivity.class, next(m, My_collection_detailActivity.class));
            assertEquals(images[i], res(((ImageView) d.findViewById(R.id.iv_collections)).getDrawable()));
        }
        Actionawards a = start(Actionawards.class);
        // Award pages 3 and 4 show the unlocked icons, and the share view shows the mountain at
        // stage 5.
        assertEquals(R.drawable.aluxxcomboiconul, res(page(a, 3).findViewById(R.id.iv_mastericon1).getBackground()));
        assertEquals(R.drawable.mystatsmasteraluxxlk, res(page(a, 4).findViewById(R.id.iv_mastericon1).getBackground()));
        click(a, R.id.rl_sharelogo);
        assertEquals(R.drawable.mounten_5, res(a.findViewById(R.id.iv_mounten).getBackground()));
    }

    @Test
    public void galleryFloorsPageAndToggle() {
        Holoframemain f = start(Holoframemain.class);
        // The footer opens Bible_main2; the first hall icon opens a gallery of five floors.
        click(f, R.id.iv_allthing_footer);
        next(f, com.fenririx.Bible.Bible_main2.class);
        click(f, R.id.iv_hf1ic);
        Gallariya_Activity g = start(Gallariya_Activity.class, next(f, Gallariya_Activity.class));
        RecyclerView floors = g.findViewById(R.id.rv_galariya);
        assertEquals(5, floors.getAdapter().getItemCount());
        // The third floor's title opens a pager of seven images; page 0 shows csa1.
        floors.getChildAt(2).findViewById(R.id.tv_level_titlte).performClick();
        Gallariya2_activity p = start(Gallariya2_activity.class, next(g, Gallariya2_activity.class));
        ViewPager pager = p.findViewById(R.id.viewPager_gall);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(R.drawable.csa1, res(((ImageView) pager.getChildAt(0).findViewById(R.id.imgs_main)).getDrawable()));
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        View shown = pager.getChildAt(1);
        ImageView main = shown.findViewById(R.id.imgs_main), msg = shown.findViewById(R.id.imgs_msg);
        assertEquals(R.drawable.csa2, res(main.getDrawable()));
        // Tapping the main image shows the message image csap2, tapping the message brings the
        // main image back, and a forward swipe returns to the gallery.
        main.performClick();
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals(R.drawable.csap2, res(msg.getDrawable()));
        msg.performClick();
        assertEquals(View.VISIBLE, main.getVisibility());
        swipe(p, 400, 100);
        next(p, Gallariya_Activity.class);
    }

    @Test
    public void awardPagesSwipeToEachOther() {
        // Forward swipes go from Award2 through Award5; backward swipes return step by step to
        // Award2 and from there to Actionawards.
        Award2 a2 = start(Award2.class);
        swipe(a2, 400, 100);
        Award3 a3 = start(Award3.class, next(a2, Award3.class));
        swipe(a3, 400, 100);
        Award4 a4 = start(Award4.class, next(a3, Award4.class));
        swipe(a4, 400, 100);
        Award5 a5 = start(Award5.class, next(a4, Award5.class));
        swipe(a5, 100, 400);
        next(a5, Award4.class);
        swipe(a4, 100, 400);
        next(a4, Award3.class);
        swipe(a3, 100, 400);
        next(a3, Award2.class);
        swipe(a2, 100, 400);
        next(a2, Actionawards.class);
    }
}
