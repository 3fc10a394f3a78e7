/*
 * Tab strip holder that lets the user switch between three metal categories and reports the choice
 * as an Area to an OnAreaListener. The constructor registers itself as tab listener before adding
 * the three tabs. Every select or reselect then goes through onTabClick, which maps the tab index
 * to an Area. A one-shot flag drops the first event for index 0, so that event is not forwarded to
 * the listener.
 */
package com.bramerel.ebec.home.index.holder;

import android.content.Context;
import android.support.design.widget.RaeTabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.model.Area;
import com.bramerel.pay.R;

/**
 * 商品切换视图
 */
public class JewelryTypeViewHolder extends SimpleViewHolder implements RaeTabLayout.OnTabSelectedListener {
    /**
     * Cleared by the first position-0 tab event; until then that event is swallowed instead of
     * forwarded.
     */
    private boolean isFirst = true;
    @BindView(R.id.tablayout)
    RaeTabLayout mTabLayout;
    private OnAreaListener mListener;

    public JewelryTypeViewHolder(View itemView, OnAreaListener listener, boolean showIndex) {
        super(itemView);
        this.mListener = listener;
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        mTabLayout.addOnTabSelectedListener(this);
        if (!showIndex) {
            // A zero height hides the selection underline while the tabs still respond to clicks.
            mTabLayout.setSelectedTabIndicatorHeight(0);
        }
        mTabLayout.addTab(newTab(context, context.getString(com.bramerel.ebec.home.R.string.gold_jewelry), com.bramerel.module.R.mipmap.icon_gold, true));
        mTabLayout.addTab(newTab(context, context.getString(com.bramerel.ebec.home.R.string.silver_jewelry), com.bramerel.module.R.mipmap.icon_silver, false));
        mTabLayout.addTab(newTab(context, context.getString(com.bramerel.ebec.home.R.string.platinum_jewelry), com.bramerel.module.R.mipmap.icon_platinum, false));

    }

    private RaeTabLayout.Tab newTab(Context context, String title, int icon, boolean selected) {
        RaeTabLayout.Tab tab = mTabLayout.newTab();
        TextView tv = (TextView) LayoutInflater.from(context).inflate(com.bramerel.ebec.home.R.layout.item_area, null, false);
        tv.setText(title);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);

        // Marks only the custom text view as selected, not the tab itself.
        tv.setSelected(selected);
        tab.setCustomView(tv);
        return tab;
    }

    @Override
    public void onTabSelected(RaeTabLayout.Tab tab) {
        onTabClick(tab);

    }

    @Override
    public void onTabUnselected(RaeTabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(RaeTabLayout.Tab tab) {
        // Reselecting the current tab reports the same Area again.
        onTabClick(tab);

    }

    private void onTabClick(RaeTabLayout.Tab tab) {
        int position = tab.getPosition();

        if (position == 0 && isFirst) {
            //第一次加载
            isFirst = false;
            return;
        }
        Area area;
        // Index 0 is the gold tab and 1 is silver; any other index, such as 2, maps to platinum.
        if (position == 0) {
            area = Area.XAU;
        } else if (position == 1) {
            area = Area.XAG;
        } else {
            area = Area.XPT;
        }
        mListener.onAreaClickListener(area);
    }


    public interface OnAreaListener {
        void onAreaClickListener(Area area);
    }
}
