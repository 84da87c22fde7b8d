package com.fenririx;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenririx.Notes.NotesEditActivity;
import com.fenririx.Notes.NotesMain;
import com.fenririx.Notes.Notes_AddActivity;
import com.fenririx.Utils.CanvasView;
import com.fenririx.Utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotesTest extends AppTest {

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void stroke(Activity a, float y) {
        View c = a.findViewById(R.id.canvas1);
        touch(c, MotionEvent.ACTION_DOWN, 20, y);
        touch(c, MotionEvent.ACTION_MOVE, 60, y);
        touch(c, MotionEvent.ACTION_UP, 60, y);
    }

    static int pixel(Activity a, int y) {
        return ((CanvasView) a.findViewById(R.id.canvas1)).getBitmap().getPixel(40, y);
    }

    /** Taps save in the options; when asked for the storage permission the user grants it and taps save again. */
    static void save(Activity a) {
        click(a, R.id.bt_view_open);
        click(a, R.id.iv_note_save);
        if (shadowOf(a).getLastRequestedPermission() != null) {
            String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
            assertEquals(WRITE_EXTERNAL_STORAGE, asked[0]);
            shadowOf(a).getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            a.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            click(a, R.id.iv_note_save);
        }
    }

    static View row(NotesMain m) {
        RecyclerView rv = m.findViewById(R.id.rv_notelist);
        waitFor(() -> rv.getChildCount() > 0);
        return rv.getChildAt(0);
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int stars(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_setstar)).getDrawable()).getCreatedFromResId();
    }

    static NotesEditActivity open(NotesMain m) {
        View row = row(m);
        RecyclerView rv = m.findViewById(R.id.rv_notelist);
        touch(rv, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5);
        touch(rv, MotionEvent.ACTION_UP, row.getX() + 5, row.getY() + 5);
        return start(NotesEditActivity.class, next(m, NotesEditActivity.class));
    }

    /** From the empty list, adds "Psalms" (Love, two stars) with a red and a blue stroke; returns the list. */
    static NotesMain addNote(String user) {
        newUser(user);
        NotesMain m = start(NotesMain.class);
        RecyclerView rv = m.findViewById(R.id.rv_notelist);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(0, rv.getAdapter().getItemCount());
        click(m, R.id.tv_add_notes);
        Notes_AddActivity a = start(Notes_AddActivity.class, next(m, Notes_AddActivity.class));
        type(a, R.id.et_topic, "Psalms");
        click(a, R.id.ll_spl_mkenu);
        click(a, R.id.tv_spl_lbl4);
        ((RatingBar) a.findViewById(R.id.ratingBar2)).setRating(2);
        type(a, R.id.et_notes_text, "Sing");
        click(a, R.id.tv_dialogueopen);
        waitFor(() -> a.findViewById(R.id.ib_red) != null);
        click(a, R.id.ib_red);
        stroke(a, 10);
        click(a, R.id.ib_blue);
        stroke(a, 25);
        click(a, R.id.btnundo);
        click(a, R.id.btnredu);
        save(a);
        return start(NotesMain.class, awaitNext(a, NotesMain.class));
    }

    @Test
    public void addedNoteShowsInList() {
        View row = row(addNote("nia"));
        assertEquals("N1", rowText(row, R.id.tv_noteno));
        assertEquals("Psalms", rowText(row, R.id.tv_notetopic));
        assertEquals("pending", rowText(row, R.id.tv_notedate));
        assertEquals("Love", rowText(row, R.id.tv_notelabel));
        assertEquals(R.drawable.twostar, stars(row));
    }

    @Test
    public void editNoteThenDeleteIt() {
        NotesEditActivity e = open(addNote("noa"));
        assertEquals("Psalms", text(e, R.id.et_topic));
        assertEquals("Love", text(e, R.id.tv_set_splval));
        assertEquals("Sing", text(e, R.id.et_notes_text));
        RatingBar rating = e.findViewById(R.id.ratingBaredit);
        assertEquals(2f, rating.getRating(), 0);
        waitFor(() -> pixel(e, 10) == Color.RED && pixel(e, 25) == Color.BLUE);
        type(e, R.id.et_topic, "Hymns");
        rating.setRating(3);
        save(e);
        NotesMain m = start(NotesMain.class, awaitNext(e, NotesMain.class));
        assertEquals("Hymns", rowText(row(m), R.id.tv_notetopic));
        assertEquals(R.drawable.threestar, stars(row(m)));
        NotesEditActivity d = open(m);
        click(d, R.id.bt_view_open);
        click(d, R.id.iv_note_delete);
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_delmsg).getVisibility());
        assertNull(shadowOf(d).peekNextStartedActivity());
        assertEquals(Constant.Networkmessage, offline(() -> click(d, R.id.iv_note_delete)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(d, R.id.iv_note_delete);
        RecyclerView rv = start(NotesMain.class, awaitNext(d, NotesMain.class)).findViewById(R.id.rv_notelist);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void labelMenuAndSaveChecks() {
        Notes_AddActivity a = start(Notes_AddActivity.class);
        View menu = a.findViewById(R.id.rl_spcl_lbl_menu);
        assertEquals("Prayer", text(a, R.id.tv_set_splval));
        for (int i = 17; i >= 1; i--) {
            int id = a.getResources().getIdentifier("tv_spl_lbl" + i, "id", a.getPackageName());
            click(a, R.id.ll_spl_mkenu);
            assertEquals(View.VISIBLE, menu.getVisibility());
            click(a, id);
            assertEquals(View.GONE, menu.getVisibility());
            assertEquals(text(a, id), text(a, R.id.tv_set_splval));
        }
        save(a);
        assertEquals("Please Enter title", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        Constant.user_id = "0";
        type(a, R.id.et_topic, "Psalms");
        click(a, R.id.iv_note_save);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals(Constant.Networkmessage, offline(() -> click(a, R.id.iv_note_save)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        assertEquals(Constant.Networkmessage, serverDown(() -> {
            click(a, R.id.iv_note_save);
            waitFor(() -> ShadowToast.getLatestToast() != null);
        }));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paletteUndoRedoClearAndDelete() {
        Notes_AddActivity a = start(Notes_AddActivity.class);
        click(a, R.id.tv_dialogueopen);
        waitFor(() -> a.findViewById(R.id.ib_red) != null);
        click(a, R.id.ib_red);
        stroke(a, 10);
        assertEquals(Color.RED, pixel(a, 10));
        click(a, R.id.btnundo);
        assertEquals(0, pixel(a, 10));
        click(a, R.id.btnredu);
        assertEquals(Color.RED, pixel(a, 10));
        click(a, R.id.btnclear);
        assertEquals(0, pixel(a, 10));
        click(a, R.id.btnredu);
        assertEquals(0, pixel(a, 10));
        stroke(a, 10);
        type(a, R.id.et_topic, "Psalms");
        click(a, R.id.bt_view_open);
        click(a, R.id.iv_note_delete);
        assertEquals(Color.RED, pixel(a, 10));
        click(a, R.id.iv_note_delete);
        assertEquals(0, pixel(a, 10));
        assertEquals("", text(a, R.id.et_topic));
        assertNull(shadowOf(a).peekNextStartedActivity());
    }
}
