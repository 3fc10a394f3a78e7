/*
 * Shows a three-page guide of images with a row of dot indicators, and leaves for the main screen
 * when the last image is tapped. initView builds one ImageView per drawable in mImageResources and
 * hands them to ViewPagerAdapter. It then creates one dot per page and switches dot drawables as
 * pages change. The adapter reuses those same ImageView instances, loading each image with Glide
 * whenever a page is instantiated. mViewList and mImageResources share indexes, so both must keep
 * the same length.
 */
package com.bramerel.ebec.study;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.GlideApp;
import com.bramerel.pay.R;
import com.blankj.utilcode.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route(path = "/other/study")
public class NewUserStudyActivity extends BasicActivity {
    @BindView(R.id.iv_logo)
    LinearLayout mIndicator;
    @BindView(com.bramerel.R.id.search_voice_btn)
    ViewPager mViewPager;
    /**
     * Holds one inflated ImageView per entry in mImageResources, in the same order. The adapter
     * adds and removes these exact instances.
     */
    List<ImageView> mViewList;
    private List<ImageView> mIndicatorImages;
    int[] mImageResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bramerel.ebec.home.R.layout.activity_new_user_study);
        // Binding must follow setContentView and precede initView, which uses mViewPager and
        // mIndicator.
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("DefaultLocale")
    private void initView() {
        mViewList = new ArrayList<>();
        mIndicatorImages = new ArrayList<>();
        mImageResources = new int[]{com.bramerel.ebec.home.R.mipmap.ic_guide1, com.bramerel.ebec.home.R.mipmap.ic_guide2, com.bramerel.ebec.home.R.mipmap.ic_guide3};
        for (int resId : mImageResources) {
            // Passing the pager as parent with attachToRoot false gives the view the pager's
            // layout params without adding it. The adapter adds it later.
            ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(com.bramerel.ebec.home.R.layout.layout_image_view, mViewPager, false);
            mViewList.add(imageView);
        }
        // Only the last page is clickable. It routes to the main screen with position 2 and
        // finishes this activity, so going back does not return to the guide.
        if (mViewList.size() != 0) {
            mViewList.get(mViewList.size() - 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.routeToMainByPosition(NewUserStudyActivity.this,2);
                    finish();
                }
            });
        }
        // The adapter and dots are set up after mViewList is filled, because both size themselves
        // from it.
        mViewPager.setAdapter(new ViewPagerAdapter());
        createIndicator();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected page's dot gets gray_radius and every other dot gets white_radius.
                // For example, selecting page 1 of 3 gives white, gray, white.
                for (int i = 0; i < mIndicatorImages.size(); i++) {
                    ImageView imageView = mIndicatorImages.get(i);
                    if (position == i) {
                        imageView.setImageResource(com.bramerel.ebec.home.R.drawable.gray_radius);
                    } else {
                        imageView.setImageResource(com.bramerel.ebec.home.R.drawable.white_radius);
                    }
                }
            }
        });
    }

    private void createIndicator() {
        // Clearing first keeps the dot list and the layout from doubling if this runs again.
        mIndicatorImages.clear();
        mIndicator.removeAllViews();
        for (int i = 0; i < mViewList.size(); i++) {  //循环渲染小圆点
            ImageView point = new ImageView(this);
            point.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // dp2px(5) sets the left margin, and each dot is twice that, a 10dp square.
            int marginPixel = SizeUtils.dp2px(5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(marginPixel * 2, marginPixel * 2);
            params.leftMargin = marginPixel;
            // The first dot starts gray to match the pager's starting page 0.
            if (i == 0) {
                point.setImageResource(com.bramerel.ebec.home.R.drawable.gray_radius);
            } else {
                point.setImageResource(com.bramerel.ebec.home.R.drawable.white_radius);
            }
            mIndicatorImages.add(point);
            mIndicator.addView(point, params);
        }
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Page count equals the size of mViewList, which is three here.
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object o) {
            // instantiateItem returns the view itself, so identity is the match.
            return view == o;
        }

        @NotNull
        @Override
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            // Position indexes both lists. Glide reloads the drawable each time the page is built.
            ImageView view = mViewList.get(position);
            GlideApp.with(NewUserStudyActivity.this).load(mImageResources[position]).into(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            // Removing the cached view lets it be added again when the page comes back. The
            // instance stays in mViewList.
            container.removeView(mViewList.get(position));
        }
    }
}
