// Stand-in for youth Banner 1.4 (com.youth.banner, not served by any registry), written for this project from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图每一页的图片加载：createImageView 创建页面，displayImage 填充图片
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
