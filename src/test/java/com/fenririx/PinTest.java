package com.fenririx;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import com.fenririx.Bible.Bible_main2;
import com.fenririx.Pin.Pin_Info;
import com.fenririx.Pin.Pin_main;
import com.fenririx.Pin.Pin_recode;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PinTest extends AppTest {

    static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /** Opens Home_main until the given opening (the user's first was newUser's) and waits for the question. */
    static Home_main open(int opening, int from) {
        Home_main h = null;
        for (int i = from; i <= opening; i++) {
            h = start(Home_main.class);
            assertEquals(i == opening, ((android.view.ViewGroup) h.findViewById(R.id.relative_popup)).getChildCount() > 0);
        }
        Home_main home = h;
        waitFor(() -> ((ListView) home.findViewById(R.id.list_answers)).getChildCount() > 0);
        return h;
    }

    /** Taps the rows, lets the ten seconds and the popup's fade run, and returns the popup's background. */
    static int answer(Home_main h, long seconds, int... rows) {
        ListView list = h.findViewById(R.id.list_answers);
        for (int r : rows) list.getChildAt(r).performClick();
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        View popup = h.findViewById(R.id.relative_popup);
        waitFor(() -> popup.getBackground() != null && res(popup.getBackground()) != 0);
        return res(popup.getBackground());
    }

    /** Opens Pin_recode from Pin_main, again until the count shows the expected text (the answer's post may lag). */
    static Pin_recode pins(int id, String expect) {
        for (int i = 0; ; i++) {
            Pin_main m = start(Pin_main.class);
            click(m, R.id.iv_pin_clcik);
            Pin_recode r = start(Pin_recode.class, next(m, Pin_recode.class));
            waitFor(() -> r.findViewById(R.id.progress).getVisibility() == View.GONE);
            if (i == 20 || expect.equals(text(r, id))) {
                assertEquals(expect, text(r, id));
                return r;
            }
        }
    }

    @Test
    public void fourthOpeningRightAnswerWinsPin() {
        newUser("pia7");
        Home_main h = open(4, 2);
        assertEquals("What did God make on the first day?", text(h, R.id.tv_question));
        assertEquals("IN THE BEGINNING", text(h, R.id.tv_title));
        assertEquals(R.drawable.popup_true, answer(h, 11, 1));
        Pin_recode r = pins(R.id.tv_Biblephilw_no, "01");
        int[] counts = {R.id.tv_Biblephilw_no, R.id.tv_honor_no, R.id.tv_ay_no, R.id.tv_back_no, R.id.tv_sda_no,
                R.id.tv_intel_no, R.id.tv_riddle_no, R.id.tv_camping_no};
        int[] images = {R.drawable.pininfodetail, R.drawable.pininfodthonor, R.drawable.pininfodetailay,
                R.drawable.pininfodback, R.drawable.pininfodtsda, R.drawable.pininfodtintel, R.drawable.pininfodtholy,
                R.drawable.pininfodtcampimg};
        for (int i = 0; i < counts.length; i++) {
            click(r, counts[i]);
            Pin_Info info = start(Pin_Info.class, next(r, Pin_Info.class));
            assertEquals(images[i], res(info.findViewById(R.id.iv_info_imgset).getBackground()));
        }
        Pin_main m = start(Pin_main.class);
        click(m, R.id.iv_pin_footer);
        next(m, Bible_main2.class);
    }

    @Test
    public void wrongAnswersShowNextTimeAndLeavePins() {
        newUser("quin7");
        assertEquals(R.drawable.popup_nexttime, answer(open(4, 2), 0, 0));
        Home_main h = open(9, 5);
        assertEquals("Which birds did Noah send out from the ark?", text(h, R.id.tv_question));
        assertEquals(R.drawable.popup_nexttime, answer(h, 11, 0));
        assertEquals("What did God provide in place of Isaac?", text(open(14, 10), R.id.tv_question));
        assertEquals("00", text(pins(R.id.tv_riddle_no, "00"), R.id.tv_Biblephilw_no));
    }

    @Test
    public void typeTwoJudgedFromTickedRows() {
        newUser("rex7");
        answer(open(4, 2), 0, 0);
        Home_main h = open(9, 5);
        ListView list = h.findViewById(R.id.list_answers);
        list.getChildAt(1).performClick();
        assertEquals(R.drawable.popup_true, answer(h, 11, 0, 1, 2));
        assertEquals("00", text(pins(R.id.tv_riddle_no, "01"), R.id.tv_Biblephilw_no));
    }

    @Test
    public void failedPinRequestHidesSpinnerAndTells() {
        assertEquals("No Internet Connection", serverDown(() -> {
            Pin_recode r = start(Pin_recode.class);
            waitFor(() -> r.findViewById(R.id.progress).getVisibility() == View.GONE);
        }));
    }
}
