/*
 * Shows a guide of four splash images in a SimpleGuideBanner and hands the banner's jump action to
 * a GuideJumpListener built with this activity.
 */
package com.belrelio.peacebell.ui.login;

import android.graphics.Color;
import android.os.Bundle;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity2;
import com.belrelio.peacebell.ui.widget.SimpleGuideBanner;
import com.belrelio.peacebell.ui.widget.banner.anim.select.ZoomInEnter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity2 {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);
    List<Integer> pics = new ArrayList<>();
    pics.add(R.mipmap.splash_1);
    pics.add(R.mipmap.splash_2);
    pics.add(R.mipmap.splash_3);
    pics.add(R.mipmap.splash_4);
    SimpleGuideBanner bannerGuideContent = findViewById(R.id.sgb);

    // The indicators are 6 by 6 dots with a 3.5 corner radius, 12 apart, and the selected one
    // zooms in. Auto scroll is switched off before startScroll is called, and the four image ids
    // are passed as the source.
    bannerGuideContent
            .setIndicatorWidth(6f)
            .setIndicatorHeight(6f)
            .setIndicatorSelectColor(Color.parseColor("#a2a9ac"))
            .setIndicatorUnselectColor(Color.parseColor("#e3e7e9"))
            .setIndicatorGap(12f)
            .setIndicatorCornerRadius(3.5f)
            .setSelectAnimClass(ZoomInEnter.class)
            .barPadding(0, 10, 0, 10)
            .setSource(pics)
            .setAutoScrollEnable(false)
            .startScroll();
    bannerGuideContent.setOnJumpClickL(new GuideJumpListener(this));
  }
}
