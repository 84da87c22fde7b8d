/*
 * Robolectric tests that drive the study-buddy and sharing screens end to end against the test
 * server. One user adds another as a buddy and shares a note, a set of quotes or a pep talk; the
 * test then switches to the receiver with `as` and checks the notification counts and the content
 * received. The helpers build on one another: `pair` creates both users and calls `add`, `send`
 * picks the buddy and waits for the share screen to close, and `counts` reads three labels joined
 * together. Tests set static state such as `Constant.user_id`, `Constant.studdy_type` and
 * `Share_insp_main.share_type` directly, so each must be set before the activity that reads it is
 * started.
 */
package com.fenririx;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.fenririx.Bible.Bible_main2;
import com.fenririx.Study_buddies.*;
import com.fenririx.Utils.Constant;
import com.fenririx.share_insp.*;
import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class BuddiesTest extends AppTest {

    /** Acts as the user with this id from now on, as a login would. */
    static void as(String uid) {
        // Uses commit, which writes synchronously, so the id is stored before the next screen
        // starts; the static field is set as well for code that reads `Constant.user_id` instead
        // of the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("uid", uid).commit();
        Constant.user_id = uid;
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE; an id missing from the activity's layout makes this
     * throw a NullPointerException.
     */
    static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Lets frames pass until the list shows at least n children; returns child i. */
    static View row(ViewGroup list, int n, int i) {
        // Each poll advances the main looper by 20 ms, so posted adapter and layout work runs
        // between checks; without that, the child count could never grow.
        waitFor(() -> {
            idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.getChildCount() >= n;
        });
        return list.getChildAt(i);
    }

    /**
     * Joins the texts of the given views in row i with single spaces; for example, ids tv_title
     * and main_title give "sbkim great work". substring(1) drops the leading space, so at least
     * one id must be passed.
     */
    static String rowText(ViewGroup list, int n, int i, int... ids) {
        String s = "";
        // Each id fetches the row again through `row`, which waits again for n children.
        for (int id : ids) s += " " + ((TextView) row(list, n, i).findViewById(id)).getText();
        return s.substring(1);
    }

    /** Taps a RecyclerView row as a finger would. */
    static void tap(RecyclerView rv, int i) {
        // Needs i + 1 children so that row i exists. getX/getY are relative to the RecyclerView,
        // so x and y mark the row's centre in the coordinates its touch dispatch expects.
        View r = row(rv, i + 1, i);
        float x = r.getX() + r.getWidth() / 2f, y = r.getY() + r.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 10 ms apart at the same point pass through the RecyclerView's own touch
        // handling, so item listeners that react to touches see a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the pager scroll, as drawn frames would, until the label shows the text. */
    static boolean shows(Activity a, int pager, String label) {
        idleMainLooper(20, TimeUnit.MILLISECONDS);
        // computeScroll advances the pager's pending scroll as a drawn frame would; callers repeat
        // this inside waitFor until the label matches. The label is always read from tv_labelname,
        // whichever pager is given.
        a.findViewById(pager).computeScroll();
        return text(a, R.id.tv_labelname).equals(label);
    }

    static int count(RecyclerView rv) {
        // -1 means the adapter is not set yet, so a wait for 0 rows cannot pass before the list
        // has loaded at all.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The current user adds the named user on the buddy list screen. */
    static void add(String name) {
        // Waits for exactly one row, so the current user must have had no buddies before.
        Study_buddies_list l = start(Study_buddies_list.class);
        RecyclerView rv = l.findViewById(R.id.rv_studylist);
        click(l, R.id.tv_plusaddbuddy);
        type(l, R.id.et_name, name);
        click(l, R.id.btn_add_submit);
        waitFor(() -> count(rv) == 1);
    }

    /** Makes the users "to" and "from", who adds "to"; acts as "from"; returns the id of "to". */
    static String pair(String from, String to) {
        // The id is read right after newUser(to), so it belongs to "to". newUser(from) then
        // switches users, and `add` runs as "from".
        newUser(to);
        String id = Constant.user_id;
        newUser(from);
        add(to);
        return id;
    }

    /** Picks the only buddy and sends; waits until the screen closes. */
    static void send(Share_talk_intent t, String buddy) {
        // Tapping the title opens the buddy picker. Item 0 must be the buddy, whose name then
        // appears in the title. The wait on isFinishing shows that the send went through.
        ListView buddies = t.findViewById(R.id.share_list);
        waitFor(() -> buddies.getAdapter() != null);
        click(t, R.id.tv_title);
        assertEquals(View.VISIBLE, vis(t, R.id.list_relative));
        buddies.performItemClick(null, 0, 0);
        assertEquals(buddy, text(t, R.id.tv_title));
        click(t, R.id.tv_Send);
        waitFor(t::isFinishing);
    }

    /** Opens the notification screen; waits for the counts of notes, quotes and pep talks. */
    static Studdybuddy_Notification counts(String expected) {
        // Each label is one count, so "100" means one note, no quotes and no pep talks; this holds
        // only while each count has one digit.
        Studdybuddy_Notification n = start(Studdybuddy_Notification.class);
        waitFor(() -> (text(n, R.id.tv_noteslabel) + text(n, R.id.tv_br_label) + text(n, R.id.tv_pq_label)).equals(expected));
        return n;
    }

    @Test
    public void addSuggestedBuddyAndDeleteAfterConfirm() {
        // Both names share the prefix "sbb", and the current user is the last one created, sbabe.
        // Typing "sbb" must offer sbbea first.
        newUser("sbbea");
        newUser("sbabe");
        Study_buddies_list l = start(Study_buddies_list.class);
        click(l, R.id.tv_plusaddbuddy);
        assertEquals(View.VISIBLE, vis(l, R.id.add_buddy_dialog));
        AutoCompleteTextView et = l.findViewById(R.id.et_name);
        et.setText("sbb");
        waitFor(() -> et.getAdapter() != null && et.getAdapter().getCount() > 0);
        assertEquals("sbbea", et.getAdapter().getItem(0));
        et.setText("sbbea");
        click(l, R.id.btn_add_submit);
        RecyclerView rv = l.findViewById(R.id.rv_studylist);
        waitFor(() -> count(rv) == 1);
        assertEquals(View.GONE, vis(l, R.id.add_buddy_dialog));
        assertEquals("sbbea", rowText(rv, 1, 0, R.id.tv_buddies_name));
        // Tapping the buddy opens the edit dialog. iv_dialog_no asks for confirmation, and only
        // the final yes removes the buddy, leaving 0 rows.
        tap(rv, 0);
        assertEquals(View.VISIBLE, vis(l, R.id.rl_view_edit));
        click(l, R.id.iv_dialog_no);
        assertEquals(View.VISIBLE, vis(l, R.id.ll_dialog_conform_yes));
        click(l, R.id.iv_dialog_final_yes);
        waitFor(() -> count(rv) == 0);
    }

    @Test
    public void acceptMakesBuddiesDeclineOnlyDropsTheRequest() {
        // sbeve and then sbfay both add sbdan, so after switching to sbdan the request count is
        // "2".
        String b = pair("sbeve", "sbdan");
        newUser("sbfay");
        add("sbdan");
        as(b);
        Study_buddies_list f = start(Study_buddies_list.class);
        waitFor(() -> text(f, R.id.tv_requestcount).equals("2"));
        click(f, R.id.count_layout);
        // An accept made while the server is down must show Constant.Networkmessage and change
        // nothing; the fresh screen at the next step still shows two requests.
        serverDown(() -> {
            row(f.findViewById(R.id.list_request), 2, 0).findViewById(R.id.iv_yes).performClick();
            waitFor(() -> Constant.Networkmessage.equals(ShadowToast.getTextOfLatestToast()));
        });
        Study_buddies_list l = start(Study_buddies_list.class);
        waitFor(() -> text(l, R.id.tv_requestcount).equals("2"));
        assertEquals("sbeve ADDED YOU AS AN AWESOME STUDY BUDDY", text(l, R.id.tv_firest_request));
        click(l, R.id.count_layout);
        assertEquals(View.VISIBLE, vis(l, R.id.listview_layout));
        ListView requests = l.findViewById(R.id.list_request);
        // The toast count is reset here, so the check for two toasts later counts only this accept
        // and this decline.
        ShadowToast.reset();
        assertEquals("ADD sbeve AS AN AWESOME STUDY BUDDY", rowText(requests, 2, 0, R.id.tv_request_name));
        row(requests, 2, 0).findViewById(R.id.iv_yes).performClick();
        // After the accept the list shrinks to one row, sbfay's; declining it empties the list and
        // sets the counter to "0".
        assertEquals("ADD sbfay AS AN AWESOME STUDY BUDDY", rowText(requests, 1, 0, R.id.tv_request_name));
        row(requests, 1, 0).findViewById(R.id.iv_not).performClick();
        assertEquals("0", text(l, R.id.tv_requestcount));
        waitFor(() -> ShadowToast.shownToastCount() >= 2);

        // Only the accepted sbeve is a buddy. With no requests left, notifi_layout is hidden.
        Study_buddies_list again = start(Study_buddies_list.class);
        RecyclerView rv = again.findViewById(R.id.rv_studylist);
        waitFor(() -> count(rv) == 1);
        assertEquals("sbeve", rowText(rv, 1, 0, R.id.tv_buddies_name));
        assertEquals(View.GONE, vis(again, R.id.notifi_layout));
    }

    @Test
    public void sharedNoteReachesBuddy() throws Exception {
        // The note is inserted straight through the server as sbgus, with an image file sent as a
        // multipart upload; b is sbhal's id.
        String b = pair("sbgus", "sbhal");
        RequestParams p = new RequestParams("action", "insertnote", "fkuserid", Constant.user_id, "topic", "Psalm 23",
                "label", "Praise", "rating", "2", "notetext", "The Lord is my shepherd");
        p.put("noteimage", new File("src/main/res/drawable/btn_next.png"));
        new SyncHttpClient().post(server.url(), p, new BlackholeHttpResponseHandler());
        Share_insp_main hub = start(Share_insp_main.class);
        click(hub, R.id.iv_share_notes);
        Share_notes notes = start(Share_notes.class, next(hub, Share_notes.class));
        tap(notes.findViewById(R.id.rv_sharnotes), 0);
        Share_OpenNotes open = start(Share_OpenNotes.class, next(notes, Share_OpenNotes.class));
        assertEquals("N1 Psalm 23 Praise", text(open, R.id.tv_name) + " " + text(open, R.id.tv_topic) + " " + text(open, R.id.tv_lbl));
        waitFor(() -> ((ImageView) open.findViewById(R.id.iv_server)).getDrawable() != null);
        click(open, R.id.share_intent);
        send(start(Share_talk_intent.class, next(open, Share_talk_intent.class)), "sbhal");

        // As the receiver, the count "100" expects exactly one shared note.
        as(b);
        Studdybuddy_Notification n = counts("100");
        click(n, R.id.iv_share_notes);
        ViewPager pager = start(Studdybuddy_notes_act.class, next(n, Studdybuddy_notes_act.class)).findViewById(R.id.viewPager_sd_notes);
        assertEquals("The Lord is my shepherd", rowText(pager, 1, 0, R.id.tv_sdnote_msg));
        waitFor(() -> ((ImageView) row(pager, 1, 0).findViewById(R.id.iv_sdnote_img)).getDrawable() != null);
    }

    @Test
    public void sharedQuotesReachBuddyWithLabels() {
        String b = pair("sbian", "sbjay");
        Share_insp_main hub = start(Share_insp_main.class);
        click(hub, R.id.iv_share_bible);
        Share_Biblelist lessons = start(Share_Biblelist.class, next(hub, Share_Biblelist.class));
        // The lock icon on the first lesson row opens its quotes screen.
        row(lessons.findViewById(R.id.rv_sharebible), 1, 0).findViewById(R.id.iv_scn_lock1).performClick();
        Share_biblenotes quotes = start(Share_biblenotes.class, next(lessons, Share_biblenotes.class));
        waitFor(() -> text(quotes, R.id.tv_labelname).equals("Day one"));
        // On the first page the down arrow is hidden; once iv_up moves the pager to "Day two", the
        // down arrow appears.
        assertEquals(View.GONE, vis(quotes, R.id.iv_down));
        click(quotes, R.id.iv_up);
        waitFor(() -> shows(quotes, R.id.vp_share_notelist, "Day two"));
        assertEquals(View.VISIBLE, vis(quotes, R.id.iv_down));
        click(quotes, R.id.iv_share_bible);
        send(start(Share_talk_intent.class, next(quotes, Share_talk_intent.class)), "sbjay");

        as(b);
        // "010" expects exactly one shared set of quotes.
        Studdybuddy_Notification n = counts("010");
        click(n, R.id.iv_share_bible);
        Studdybuddy_bilbe_act shown = start(Studdybuddy_bilbe_act.class, next(n, Studdybuddy_bilbe_act.class));
        ViewPager pager = shown.findViewById(R.id.viewPager_sd_notes);
        waitFor(() -> text(shown, R.id.tv_labelname).equals("Day one"));
        // The received set has three pages; only the first 20 characters of the first page's text
        // are compared.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Before anything else", rowText(pager, 1, 0, R.id.tv_biblenote).substring(0, 20));
        click(shown, R.id.iv_next);
        waitFor(() -> shows(shown, R.id.viewPager_sd_notes, "Day two"));
    }

    @Test
    public void pepTalkReachesBuddyWithSendersName() {
        String b = pair("sbkim", "sblee");
        Share_insp_main hub = start(Share_insp_main.class);
        click(hub, R.id.iv_share_talk);
        Share_talk_intent t = start(Share_talk_intent.class, next(hub, Share_talk_intent.class));
        // Tapping main_content opens the second list, whose item 2 sets the text to "great work".
        click(t, R.id.main_content);
        assertEquals(View.VISIBLE, vis(t, R.id.list_relative_second));
        ((ListView) t.findViewById(R.id.share_list_second)).performItemClick(null, 2, 2);
        assertEquals("great work", text(t, R.id.main_content));
        send(t, "sblee");

        as(b);
        Studdybuddy_Notification n = counts("001");
        click(n, R.id.iv_share_talk);
        // The controller is kept so the screen can be paused and resumed; after the resume the
        // list must still hold a single row, with no duplicate.
        ActivityController<Study_buddies_info> c = Robolectric.buildActivity(Study_buddies_info.class, next(n, Study_buddies_info.class)).setup();
        ListView talks = c.get().findViewById(R.id.list_info);
        assertEquals("sbkim great work", rowText(talks, 1, 0, R.id.tv_title, R.id.main_title));
        c.pause().resume();
        assertEquals(1, talks.getAdapter().getCount());
        assertEquals("sbkim great work", rowText(talks, 1, 0, R.id.tv_title, R.id.main_title));
        // With studdy_type cleared, the newly started screen must show at least two rows, the
        // second being "sample_user2 SUPERB".
        Constant.studdy_type = "";
        talks = start(Study_buddies_info.class).findViewById(R.id.list_info);
        assertEquals("sample_user2 SUPERB", rowText(talks, 2, 1, R.id.tv_title, R.id.main_title));
    }

    @Test
    public void failedCountsHideProgressAndTell() {
        // serverDown must return Constant.Networkmessage, and the spinner pb_dialogue must be
        // hidden after the failure.
        assertEquals(Constant.Networkmessage, serverDown(() -> {
            Studdybuddy_Notification n = start(Studdybuddy_Notification.class);
            waitFor(() -> vis(n, R.id.pb_dialogue) == View.GONE);
        }));
    }

    @Test
    public void sendWaitsForBuddyAndPepTalk() throws Exception {
        // share_type "3" is the value the pep-talk icon sets. Picking a buddy and then list item 0
        // leaves the "select pep-talk" prompt, so Send must not close the screen.
        pair("sbmay", "sbned");
        Share_insp_main.share_type = "3";
        Share_talk_intent t = start(Share_talk_intent.class);
        assertEquals("select pep-talk", text(t, R.id.main_content));
        ListView buddies = t.findViewById(R.id.share_list);
        waitFor(() -> buddies.getAdapter() != null);
        buddies.performItemClick(null, 0, 0);
        ((ListView) t.findViewById(R.id.share_list_second)).performItemClick(null, 0, 0);
        assertEquals("select pep-talk", text(t, R.id.main_content));
        click(t, R.id.tv_Send);
        Share_insp_main.share_type = "1";
        // With share_type "1" and no buddy picked, Send must not close the screen either.
        Share_talk_intent u = start(Share_talk_intent.class);
        click(u, R.id.tv_Send);
        // The sleep and the one-second idle give any request time to finish before the check that
        // neither screen is closing.
        Thread.sleep(500);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(t.isFinishing() || u.isFinishing());
    }

    @Test
    public void hubChannelsAndBuddyBiblePagerOpen() {
        Share_insp_main hub = start(Share_insp_main.class);
        // The icons must set share_type to "1", "2", "3" and "3"; Math.min caps the footer's
        // expected value at 3.
        int[] icons = {R.id.iv_share_notes, R.id.iv_share_bible, R.id.iv_share_talk, R.id.iv_readermain_footer};
        Class<?>[] screens = {Share_notes.class, Share_Biblelist.class, Share_talk_intent.class, Bible_main2.class};
        for (int i = 0; i < icons.length; i++) {
            click(hub, icons[i]);
            next(hub, screens[i]);
            assertEquals(String.valueOf(Math.min(i + 1, 3)), Share_insp_main.share_type);
        }
        int[] channels = {R.id.iv_shareins_fb, R.id.iv_shareins_mobile, R.id.iv_shareins_twit, R.id.iv_shareins_mail,
                R.id.iv_shareins_insta, R.id.iv_shareins_more};
        String[] names = {"Facebook", "Mobile", "Twitter", "Mail", "Instagram", "More"};
        // On both Share_talk and Share_notes_with, each of the six channel icons opens
        // Share_talk_intent, with tv_sharetype naming that channel.
        for (Activity a : new Activity[]{start(Share_talk.class), start(Share_notes_with.class)}) {
            for (int i = 0; i < channels.length; i++) {
                click(a, channels[i]);
                assertEquals(names[i], text(start(Share_talk_intent.class, next(a, Share_talk_intent.class)), R.id.tv_sharetype));
            }
        }
        // With no data, next and prev on the bible pager must not throw, and the pager has 0
        // pages.
        Study_buddies_bible bible = start(Study_buddies_bible.class);
        click(bible, R.id.iv_next);
        click(bible, R.id.iv_prev);
        assertEquals(0, ((ViewPager) bible.findViewById(R.id.viewPager_sd_bible)).getAdapter().getCount());
    }
}
