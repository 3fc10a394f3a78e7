/*
 * Item holder for the home page header banner. On creation it binds the Banner, sizes it to a
 * fixed ratio of the screen width and pads its circle indicator. It also carries a list of banner
 * entries that callers set and read back. The holder itself never reads that list.
 */
package com.bramerel.ebec.home.index.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.ebec.util.ViewUtil;
import com.bramerel.model.BannerInfo;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.quaridor.order.R;
import com.youth.banner.Banner;

import java.util.List;

public class HomeHeaderViewHolder extends SimpleViewHolder {
    @BindView(R.id.et_checkcode)
    Banner banner;

    private List<BannerInfo> mInfo;

    public HomeHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // Height is the screen width divided by 2.35, truncated to an int; a 1080 px wide screen
        // gives 459 px.
        ViewUtil.setViewHeight(banner, (int) (ScreenUtils.getScreenWidth()/2.35));
        LinearLayout indicatorView = banner.findViewById(com.bramerel.ebec.home.R.id.circleIndicator);
        int dp20 = SizeUtils.dp2px(20);
        // The indicator is looked up by id inside the banner, so padding is applied only when that
        // view exists.
        if (indicatorView != null){
            indicatorView.setPadding( dp20, dp20, dp20, dp20);
        }

    }

    public List<BannerInfo> getInfo() {
        return mInfo;
    }

    public void setInfo(List<BannerInfo> info) {
        mInfo = info;
    }

    public Banner getBanner() {
        return banner;
    }
}
