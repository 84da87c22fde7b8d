/*
 * Drives the Bible reading list, the quick-fact quiz and the faith stages for a freshly logged-in
 * user. Helpers find a laid-out row of a RecyclerView, compare a shown drawable with a resource by
 * bitmap content, and check a row's four stage images against an expected set. FIRST_OPEN marks
 * only stage one unlocked, and TWO_OPEN marks stages one and two. Each test creates its own user
 * with newUser, so scores and stages start fresh, and the score is read back through AppTest.post.
 */
package com.fenririx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenririx.Bible.Bible_main;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Bible_Reader.Bible_reader_notelist;
import com.fenririx.Bible_Reader.Bible_readermain;
import com.fenririx.FaithBuilder.Faithhomemain;
import com.fenririx.FaithBuilder.FaithquestiontickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class BibleTest extends AppTest {

    /** The row at that position of the activity's list, or null while it is not laid out. */
    static View row(Activity a, int list, int position) {
        // findViewHolderForAdapterPosition returns null while the row is not laid out, so callers
        // poll through waitFor.
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static boolean same(Drawable shown, int res) {
        // Compares pixel content with sameAs, because the decoded drawables are distinct objects;
        // a null drawable never matches.
        return shown != null && ((BitmapDrawable) shown).getBitmap()
                .sameAs(((BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(res)).getBitmap());
    }

    /** Whether the row's four stage images show these drawables. */
    static boolean locks(View row, int[] ids, int... res) {
        // A null row ends the loop at once, and the final return then reports false, so a row that
        // is not laid out yet just fails the check.
        for (int i = 0; row != null && i < 4; i++) {
            if (!same(((ImageView) row.findViewById(ids[i])).getDrawable(), res[i])) return false;
        }
        return row != null;
    }

    static final int[] READ = {R.id.iv_scn_lock1, R.id.iv_scn_lock2, R.id.iv_scn_lock3, R.id.iv_scn_lock4};
    static final int[] FAITH = {R.id.iv_faith_lock1, R.id.iv_faith_lock2, R.id.iv_faith_lock3, R.id.iv_faith_lock4};
    static final int[] FIRST_OPEN = {R.drawable.unlocklevel1, R.drawable.singlelocks, R.drawable.singlelock3, R.drawable.singlesafelocks};
    static final int[] TWO_OPEN = {R.drawable.unlocklevel1, R.drawable.unlocklevel2, R.drawable.singlelock3, R.drawable.singlesafelocks};

    @Test
    public void readingTheLastQuoteOpensTheNextStage() {
        newUser("reader_rhea");
        ActivityController<Bible_readermain> c = Robolectric.buildActivity(Bible_readermain.class).setup();
        Bible_readermain m = c.get();
        // Row 2 being laid out means the three-row list has loaded.
        waitFor(() -> row(m, R.id.rv_biblelist, 2) != null);
        assertEquals(3, ((RecyclerView) m.findViewById(R.id.rv_biblelist)).getAdapter().getItemCount());
        View r = row(m, R.id.rv_biblelist, 0);
        assertEquals("IN THE BEGINNING", ((TextView) r.findViewById(R.id.tv_leavel)).getText().toString());
        // Both the first and the last row start with only stage one unlocked.
        assertTrue(locks(r, READ, FIRST_OPEN) && locks(row(m, R.id.rv_biblelist, 2), READ, FIRST_OPEN));
        r.findViewById(R.id.iv_scn_lock2).performClick();
        // Tapping a locked stage starts nothing.
        assertNull(shadowOf(m).peekNextStartedActivity());
        r.findViewById(R.id.iv_scn_lock1).performClick();
        Bible_reader_notelist n = start(Bible_reader_notelist.class, next(m, Bible_reader_notelist.class));
        // The first page's label shows once the notes have loaded.
        waitFor(() -> text(n, R.id.tv_labelname).equals("Day one"));
        assertEquals("N1 IN THE BEGINNING GO-GETTER", text(n, R.id.tv_lvl_no) + " " + text(n, R.id.tv_lvl_name) + " " + text(n, R.id.tv_lvl_stage));
        // Up moves forward and down moves back, so the labels go two, one, two, three from day
        // one. The up arrow is then hidden on the last page.
        String[] labels = {"Day two", "Day one", "Day two", "Day three"};
        int[] arrows = {R.id.iv_up, R.id.iv_down, R.id.iv_up, R.id.iv_up};
        for (int i = 0; i < arrows.length; i++) {
            click(n, arrows[i]);
            // Without the drawn frames from this helper, the pager would not scroll, so the label
            // would not change.
            frames(n);
            assertEquals(labels[i], text(n, R.id.tv_labelname));
        }
        assertEquals(View.INVISIBLE, n.findViewById(R.id.iv_up).getVisibility());
        // Leaving after the last note completes the stage, as the check below relies on.
        n.onBackPressed();
        // the completion's reply changes no view: back on the list, reload it until it shows the next stage open
        waitFor(() -> {
            // Each poll pauses and resumes the list, which reloads it until stage two shows
            // unlocked.
            c.pause().resume();
            return locks(row(m, R.id.rv_biblelist, 0), READ, TWO_OPEN);
        });
        // Only the first row advances; the second still has only stage one unlocked.
        assertTrue(locks(row(m, R.id.rv_biblelist, 1), READ, FIRST_OPEN));
    }

    /** Robolectric draws no frames, so a pager never scrolls: draw the screen for a second as a device would. */
    static void frames(Activity a) {
        // A 400 by 700 canvas drawn every 16 ms, with t running from 0 to 992, gives 63 frames per
        // call.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 700, Bitmap.Config.ARGB_8888));
        for (int t = 0; t < 1000; t += 16) {
            idleMainLooper(16, TimeUnit.MILLISECONDS);
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The score the stub keeps for the logged-in user, read through its award action (no screen of these jobs shows it). */
    static String score() {
        // Pulls the bibleShowdownAward digits out of the reply. If the field is absent, replaceAll
        // matches nothing and returns the whole reply unchanged.
        return post("totalawardcollectionlist").replaceAll(".*\"bibleShowdownAward\":\"(\\d+)\".*", "$1");
    }

    /** Opens the quick fact, goes to the question by a tap or by waiting, picks the answer and returns its screen. */
    static Bible_main answer(boolean tap, int position, String option) {
        Bible_main b = start(Bible_main.class);
        waitFor(() -> text(b, R.id.tv_read1).startsWith("The ark had only one door"));
        // The options stay hidden while the fact is shown.
        assertEquals(View.GONE, b.findViewById(R.id.ll_chk_opn_available).getVisibility());
        if (tap) click(b, R.id.tv_read1);
        else idleMainLooper(20, TimeUnit.SECONDS);
        idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Who shut the door of the ark?", text(b, R.id.tv_question));
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_chk_opn_available).getVisibility());
        ListView options = b.findViewById(R.id.list_options);
        assertEquals(4, options.getCount());
        View v = options.getChildAt(position);
        assertEquals(option, ((TextView) v.findViewById(R.id.tv_option)).getText().toString());
        // performItemClick with the row's view, using its position as both position and id, picks
        // that answer.
        options.performItemClick(v, position, position);
        return b;
    }

    @Test
    public void rightQuickFactAnswerWinsAndScores() {
        newUser("fact_quin");
        Bible_main b = answer(true, 2, "God");
        // The right answer shows the win background.
        assertTrue(same(b.findViewById(R.id.rl_winornot).getBackground(), R.drawable.scorewin));
        idleMainLooper(2, TimeUnit.SECONDS);
        // After two more seconds the quiz has started Bible_main2.
        next(b, Bible_main2.class);
        // The score is polled, since the award may reach the stub after the screen change.
        waitFor(() -> score().equals("1"));
    }

    @Test
    public void wrongQuickFactAnswerShowsNextTime() {
        newUser("fact_quill");
        Bible_main b = answer(false, 0, "Noah");
        assertTrue(same(b.findViewById(R.id.rl_winornot).getBackground(), R.drawable.nexttime));
        idleMainLooper(2, TimeUnit.SECONDS);
        next(b, Bible_main2.class);
        // A wrong answer leaves the score at 0, read once.
        assertEquals("0", score());
    }

    @Test
    public void faithStageOpensTheNextFaithStageOnly() {
        newUser("faith_faye");
        Faithhomemain f = start(Faithhomemain.class);
        waitFor(() -> row(f, R.id.rv_faith_list, 0) != null);
        View r = row(f, R.id.rv_faith_list, 0);
        assertEquals("N1", ((TextView) r.findViewById(R.id.tv_faith_lvlno)).getText().toString());
        assertTrue(locks(r, FAITH, FIRST_OPEN));
        r.findViewById(R.id.iv_faith_lock2).performClick();
        assertNull(shadowOf(f).peekNextStartedActivity());
        r.findViewById(R.id.iv_faith_lock1).performClick();
        // The controller is only created here, so the pledge image shown before start can be
        // checked; start, resume and visible then switch it to the certificate.
        ActivityController<FaithquestiontickActivity> c = Robolectric.buildActivity(FaithquestiontickActivity.class,
                next(f, FaithquestiontickActivity.class)).create();
        FaithquestiontickActivity q = c.get();
        assertEquals("N1 IN THE BEGINNING GO-GETTER", text(q, R.id.tv_lvl_no) + " " + text(q, R.id.tv_lvl_name) + " " + text(q, R.id.tv_lvl_stage));
        assertTrue(same(((ImageView) q.findViewById(R.id.img_qback)).getDrawable(), R.drawable.thepledgescreen));
        c.start().resume().visible();
        assertTrue(same(((ImageView) q.findViewById(R.id.img_qback)).getDrawable(), R.drawable.biblecertificate));
        assertEquals("IN THE BEGINNING", text(q, R.id.tv_certi_level));
        Faithhomemain back = start(Faithhomemain.class, awaitNext(q, Faithhomemain.class));
        // Finishing the faith stage unlocks the next faith stage.
        waitFor(() -> locks(row(back, R.id.rv_faith_list, 0), FAITH, TWO_OPEN));
        Bible_readermain m = start(Bible_readermain.class);
        waitFor(() -> row(m, R.id.rv_biblelist, 0) != null);
        // The reading list is unaffected: its first row still has only stage one unlocked.
        assertTrue(locks(row(m, R.id.rv_biblelist, 0), READ, FIRST_OPEN));
    }
}
