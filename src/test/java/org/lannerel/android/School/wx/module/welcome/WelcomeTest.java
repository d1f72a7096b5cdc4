/*
 * Robolectric tests of the app's opening screens: the splash screen, the guide and the splash
 * banner. The splash goes to the guide on a first run and to home after that, and it starts at
 * most one next screen. The guide shows its enter button only on the last page. Each test drives
 * the activities through the AppTestSupport helpers, and the banner test stores rows with
 * DBOperator before starting the splash.
 */
package org.lannerel.android.School.wx.module.welcome;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.google.gson.Gson;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.HomeActivity;
import org.lannerel.android.School.wx.module.main.model.HomeLoadItemModel;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WelcomeTest extends AppTestSupport {

    @Test
    public void splashOpensTheGuideOnAVersionsFirstRunThenHome() {
        // Order matters: the first splash start must reach the guide before the second start can
        // reach home.
        start(WelcomeActivity.class);
        waitForStart(GuideActivity.class);
        start(WelcomeActivity.class);
        waitForStart(HomeActivity.class);
    }

    @Test
    public void splashTurnedOpensTheNextScreenOnceAndLeftOpensNone() {
        ActivityController<WelcomeActivity> turned = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The recreate rebuilds the splash as a configuration change would, and the next
        // assertNull expects no second start from the rebuilt activity.
        turned.recreate();
        waitForStart(GuideActivity.class);
        run(500);
        assertNull(nextStarted());
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The splash is left by back press and then destroyed, and the 2500 run covers any delayed
        // start it might still post.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        run(2500);
        assertNull(nextStarted());
    }

    @Test
    public void guideShowsEnterOnItsLastPageAndOpensHome() {
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.pager);
        View enter = guide.findViewById(R.id.tv_enter);
        // Three pages means the last index is 2, which setCurrentItem uses below.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        run(100);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        waitForStart(HomeActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void splashShowsTheStoredBannerOnlyWhileItsDatesHold() throws Exception {
        File banner = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(banner)) {
            // The 37-pixel width marks this bitmap, so the checks below can tell it from any
            // default splash image.
            Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gson reads the unquoted keys and single-quoted dates, and the 2020–2099 window contains
        // the current date.
        HomeLoadItemModel now = new Gson().fromJson("{startDt:'2020-01-01 00:00:00', endDt:'2099-01-01 00:00:00'}", HomeLoadItemModel.class);
        now.setPictureName(banner.getPath());
        DBOperator.getInstance().save(now);
        ImageView image = start(WelcomeActivity.class).findViewById(R.id.imageView);
        waitUntil("the stored banner", () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 37);

        // Clearing the table leaves only the expired row, whose window ended in 2021.
        DBOperator.getInstance().deleteAll(HomeLoadItemModel.class);
        HomeLoadItemModel over = new Gson().fromJson("{startDt:'2020-01-01 00:00:00', endDt:'2021-01-01 00:00:00'}", HomeLoadItemModel.class);
        over.setPictureName(banner.getPath());
        DBOperator.getInstance().save(over);
        ImageView other = start(WelcomeActivity.class).findViewById(R.id.imageView);
        run(1000);
        // The check passes if there is no bitmap at all or the bitmap has another width.
        assertTrue(!(other.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) other.getDrawable()).getBitmap().getWidth() != 37);
    }
}
