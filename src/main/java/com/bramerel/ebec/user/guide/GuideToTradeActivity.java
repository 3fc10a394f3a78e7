/*
 * Shows a swipeable set of guide images and an image button fetched from the server, then sends
 * the user to a product's trade screen. The presenter loads the data and calls onLoadGuide, which
 * builds one ImageView per picture URL for the inner adapter to hand to the pager. The presenter
 * also caches the data so that the button click can read its product ID. Back presses are ignored,
 * and a load failure closes the screen.
 */
package com.bramerel.ebec.user.guide;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.user.R;
import com.bramerel.model.RegisterGuideInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.GlideApp;
import com.bramerel.ui.AppUI;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/register/guide")
public class GuideToTradeActivity extends BasicActivity implements GuideToTradeContract.View {
    @BindView(R.id.search_edit_frame)
    ViewPager mViewPager;
    @BindView(R.id.search_mag_icon)
    ImageView mIvBtn;

    private GuideToTradeContract.Presenter mPresenter;
    ViewPagerAdapter mAdapter;
    /**
     * Paired by index with mViewList, one pre-built ImageView per entry; both lists are filled
     * only in onLoadGuide.
     */
    List<ImageView> mViewList;
    List<Object> mImageResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_to_trade);
        mPresenter = inject(GuideToTradeContract.Presenter.class);
        mPresenter.getBasicInfo();
    }

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.btn_go)
    public void onViewClicked() {
        onUmengEvent("2136");
        // The trade screen opens only when guide info has loaded and carries a non-empty product
        // ID; the activity finishes either way.
        if (mPresenter.getCacheInfo() != null && !TextUtils.isEmpty(mPresenter.getCacheInfo().getProductId())){
            AppRouter.routeToTrade(GuideToTradeActivity.this, mPresenter.getCacheInfo().getProductId(), false);
        }
        finish();
    }

    @Override
    public void onLoadGuide(RegisterGuideInfo info) {
        // The lists are created before setAdapter so getCount never reads a null list.
        // notifyDataSetChanged then tells the pager the views exist.
        mViewList = new ArrayList<>();
        mImageResources = new ArrayList<>();
        mAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mAdapter);

        mImageResources.clear();
        mImageResources.addAll(info.getPicUrls());

        for (Object ignored : mImageResources) {
            ImageView imageView = new ImageView(this);
            mViewList.add(imageView);
        }
        mAdapter.notifyDataSetChanged();

        GlideApp.with(mIvBtn).load(info.getButtonUrl()).into(mIvBtn);
    }

    @Override
    public void onLoadFailed(String msg) {
        finish();
    }

    @Override
    public void onShowLoading() {
        AppUI.loading(this);
    }

    @Override
    public void onHideLoading() {
        AppUI.dismiss();
    }

    /**
     * Does not call super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mViewList.get(position);
            GlideApp.with(GuideToTradeActivity.this).load(mImageResources.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }
    }
}
