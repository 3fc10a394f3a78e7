// Stand-in for youth Banner 1.4 (com.youth.banner, not served by any registry), written for this project from its callers.
package com.youth.banner.listener;

/**
 * 轮播图点击回调，position 为图片在列表中的位置
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
