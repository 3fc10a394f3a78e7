/*
 * Shows two pages, system news and notices, in a FragmentContainer, with two text buttons that
 * switch between them. initView builds both fragments once and hands them to a state pager
 * adapter. Each button click disables the button for its own page, colors it white, resets the
 * other button, and scrolls to that page. getBasicPresenter returns null because the screen itself
 * has no presenter.
 */
package com.bramerel.ebec.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.news.notice.SystemNoticeFragment;
import com.bramerel.ebec.widget.FragmentContainer;
import com.bramerel.module.BasicActivity;
import com.bramerel.pay.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/news")
public class NewsCenterActivity extends BasicActivity {

    @BindView(R.id.container)
    FragmentContainer mContainer;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Index 0 is the news page and index 1 the notice page; the click handlers rely on this order.
     */
    private List<Fragment> mFragmentList;
    Fragment mNewsFragment;
    Fragment mNoticeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bramerel.ebec.home.R.layout.activity_news_center);
        initView();
    }

    private void initView() {
        mFragmentList = new ArrayList<>();

        mNewsFragment = SystemNewsFragment.newInstance();
        mNoticeFragment = SystemNoticeFragment.newInstance();

        mFragmentList.add(mNewsFragment);
        mFragmentList.add(mNoticeFragment);

        // An offscreen limit of 2 covers both pages.
        mContainer.setOffscreenPageLimit(2);
        mContainer.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    /**
     * Selects the news page: the disabled white button marks it current, and the notice button is
     * enabled again in the content color.
     */
    @OnClick(2131689694)
    public void onNewsClickListener() {
        tvNews.setEnabled(false);
        tvNews.setTextColor(getResources().getColor(com.bramerel.ebec.home.R.color.white));

        tvNotice.setEnabled(true);
        tvNotice.setTextColor(getResources().getColor(com.bramerel.ebec.home.R.color.text_content));

        mContainer.setCurrentItem(0, true);
    }

    /**
     * Mirror of onNewsClickListener for the notice page at index 1.
     */
    @OnClick(2131689695)
    public void onNoticeClickListener() {
        tvNews.setEnabled(true);
        tvNews.setTextColor(getResources().getColor(com.bramerel.ebec.home.R.color.text_content));

        tvNotice.setEnabled(false);
        tvNotice.setTextColor(getResources().getColor(com.bramerel.ebec.home.R.color.white));

        mContainer.setCurrentItem(1, true);
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the same stored instance each time rather than a new fragment.
            return mFragmentList.get(i);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes any data change remove and re-add every page instead of keeping
            // them in place.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
