package com.fenririx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotSame;

public class SplashTest extends AppTest {

    @Test
    public void tapGoesToLogin() {
        BasicCampActivity a = start(BasicCampActivity.class);
        click(a, R.id.tv_click);
        next(a, LoginActivity.class);
    }

    @Test
    public void slidesChange() {
        BasicCampActivity a = start(BasicCampActivity.class);
        ImageView back = a.findViewById(R.id.iv_changebackimg);
        Drawable first = back.getDrawable();
        waitFor(() -> back.getDrawable() != first);
        Drawable slide = back.getDrawable();
        waitFor(() -> back.getDrawable() != slide);
    }

    @Test
    public void loggedInGoesHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .edit().putBoolean("isLoggedIn", true).commit();
        next(start(BasicCampActivity.class), Home_main.class);
    }
}
