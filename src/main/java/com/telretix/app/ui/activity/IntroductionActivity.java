/*
 * Pages through three intro layouts, then records the intro as seen and hands over to
 * SplashActivity. Next advances a page or, on the last one, finishes the same way Skip does.
 */
package com.telretix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telretix.app.R;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.ui.adapter.IntroductionPagerAdapter;

/**
 * The slides shown on the first launch; once seen, the splash goes straight on.
 */
public class IntroductionActivity extends AppCompatActivity {

    private final int[] layouts = {R.layout.intro_slide1, R.layout.intro_slide2, R.layout.intro_slide3};
    private ViewPager viewPager;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        viewPager = findViewById(R.id.view_pager);
        btnNext = findViewById(R.id.btn_next);
        viewPager.setAdapter(new IntroductionPagerAdapter(this, layouts));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The last index is layouts.length - 1, so with three slides the button reads got
                // it at position 2 and next otherwise.
                btnNext.setText(position == layouts.length - 1 ? R.string.got_it : R.string.next);
            }
        });
        findViewById(R.id.btn_skip).setOnClickListener(view -> finishIntroduction());
        btnNext.setOnClickListener(view -> {
            int next = viewPager.getCurrentItem() + 1;
            // From position 2, next is 3, which is not below the length of 3, so the intro ends
            // instead of paging.
            if (next < layouts.length) {
                viewPager.setCurrentItem(next);
            } else {
                finishIntroduction();
            }
        });
    }

    private void finishIntroduction() {
        // The flag is stored before the splash starts, so the splash can already read it as seen;
        // finish removes the intro from the back stack.
        new TelreTixPreferences(this).addOrUpdateBoolean("INTRO_SCREEN", true);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
