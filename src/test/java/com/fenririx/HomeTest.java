package com.fenririx;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.fenririx.AppController.HDImageView;
import com.fenririx.Allthing.AllthingMain;
import com.fenririx.Bible.Bible_main;
import com.fenririx.Bible.Bible_main2;
import com.fenririx.Bible_Reader.Bible_readermain;
import com.fenririx.FaithBuilder.Faithhomemain;
import com.fenririx.Holloframe.Holoframemain;
import com.fenririx.Notes.NotesMain;
import com.fenririx.Pin.Pin_main;
import com.fenririx.Study_buddies.Study_buddies_list;
import com.fenririx.share_insp.Share_insp_main;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HomeTest extends AppTest {

    @Test
    public void iconsOpenSections() {
        Home_main h = newUser("ida");
        int[] icons = {R.id.iv_bible, R.id.iv_study_guides, R.id.iv_share, R.id.iv_study_buddies, R.id.iv_basecamplogo,
                R.id.iv_notes, R.id.iv_win, R.id.iv_all_things, R.id.iv_points};
        Class<?>[] sections = {Bible_readermain.class, Faithhomemain.class, Share_insp_main.class, Study_buddies_list.class,
                Bible_main.class, NotesMain.class, Holoframemain.class, AllthingMain.class, Pin_main.class};
        for (int i = 0; i < icons.length; i++) {
            click(h, icons[i]);
            next(h, sections[i]);
        }
    }

    @Test
    public void backgroundFollowsPreference() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putString("back", "4").commit();
        Home_main h = start(Home_main.class);
        HDImageView back = h.findViewById(R.id.homenbackimg);
        assertEquals(0xFFF4A261, ((BitmapDrawable) back.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void logoutFromHomeAndFan() {
        Context app = RuntimeEnvironment.getApplication();
        Home_main h = newUser("jon");
        click(h, R.id.tv_main_logout);
        next(h, LoginActivity.class);
        assertFalse(app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false));
        app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).commit();
        Bible_main2 b = start(Bible_main2.class);
        click(b, R.id.tv_main_logout);
        next(b, LoginActivity.class);
        assertFalse(app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false));
    }

    @Test
    public void fanOpensOnEntryTogglesAndOpensSections() {
        start(Home_main.class);
        Bible_main2 b = start(Bible_main2.class);
        android.view.View img1 = b.findViewById(R.id.img1);
        assertEquals(android.view.View.VISIBLE, img1.getVisibility());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        float open = img1.getTranslationX();
        assertFalse(open == 0);
        click(b, R.id.open);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0f, img1.getTranslationX(), 0.1f);
        assertEquals(android.view.View.GONE, img1.getVisibility());
        click(b, R.id.open);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(open, img1.getTranslationX(), 0.1f);
        int[] icons = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8};
        Class<?>[] sections = {Bible_readermain.class, Faithhomemain.class, Share_insp_main.class, NotesMain.class,
                AllthingMain.class, Study_buddies_list.class, Holoframemain.class, Pin_main.class};
        for (int i = 0; i < icons.length; i++) {
            click(b, icons[i]);
            next(b, sections[i]);
        }
    }
}
