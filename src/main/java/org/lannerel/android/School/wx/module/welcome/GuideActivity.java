/*
 * Shows a swipeable guide of three image pages, with an enter button that is visible only on the
 * last page. onCreate finds the views, then buildPagers inflates one page per drawable in bitmaps,
 * installs an inline PagerAdapter over that views list, and hooks the circle indicator, which
 * relays page changes back to this activity. Picasso loads each page's image when the page is
 * instantiated. Tapping enter opens HomeActivity only when no token is stored, then closes the
 * guide either way.
 */
package org.lannerel.android.School.wx.module.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.HomeActivity;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {


    /**
     * 作为引导图的view集合
     */
    private List<View> views;
    private ViewPager viewPager;
    private LayoutInflater layoutInflater;

    TextView tvEnter;
    CirclePageIndicator circlePageIndicator;

    private PagerAdapter adapter;

    /**
     * One drawable per page; its length sets the page count, and its last index is the page that
     * shows tvEnter.
     */
    private int[] bitmaps = new int[]{
            R.drawable.guide_one,
            R.drawable.guide_two,
            R.drawable.guide_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);
        tvEnter = (TextView)this.findViewById(R.id.tv_enter);
        layoutInflater = LayoutInflater.from(this);
        viewPager = (ViewPager)this.findViewById(R.id.pager);
        // With three pages, no page is ever farther than the limit of 3 from the current one, so
        // every page stays attached once created.
        viewPager.setOffscreenPageLimit(3);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        buildPagers();
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = SharedPreferenceService.getInstance().get("token", "");
                // When the token is empty, HomeActivity is started; when a token is stored,
                // nothing new is started and the guide just finishes.
                if("".equals(token)){
                    startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                }
                GuideActivity.this.finish();
            }
        });
    }

    private void buildPagers() {
        views = new ArrayList<>();
        for (int i = 0, len = bitmaps.length; i < len; i++) {
            // Inflated with a null parent, so the pager supplies the layout params when the page
            // is added.
            ViewGroup page = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.guide_layout, null);
            views.add(page);
        }
        newAdapter();
        viewPager.setAdapter(adapter);
        circlePageIndicator.setViewPager(viewPager);
        circlePageIndicator.setSnap(true);
        // The listener is set on the indicator rather than the pager, because setViewPager makes
        // the indicator the pager's listener and it forwards the events.
        circlePageIndicator.setOnPageChangeListener(this);
    }

    private void newAdapter() {
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity check works because instantiateItem returns the page view itself as its
                // key.
                return (view == object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view leaves the container but stays in views, so the same instance is added
                // again on the next instantiateItem.
                container.removeView(views.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                ImageView im = (ImageView) views.get(position).findViewById(R.id.guide_img);
                // The image is reloaded on every instantiation; bitmaps and views share indexes,
                // so position selects both.
                Picasso.with(GuideActivity.this).load(bitmaps[position]).into(im);
                return views.get(position);
            }
        };
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images, only position 2 shows the button. This is not called for the first
        // page shown, so tvEnter starts with the visibility the layout gives it.
        if(position==(bitmaps.length-1)){
            tvEnter.setVisibility(View.VISIBLE);
        }
        else {
            tvEnter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
