/*
 * Binds AdvertisementFragment. The image field is set, and a tap on it calls onImageClickListener;
 * a second view calls onViewClicked when tapped. unbind() removes both listeners and clears the
 * field, once only.
 */
package com.bramerel.ebec.home.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.dragonmall.R;

public class AdvertisementFragment_ViewBinding implements Unbinder {
  private AdvertisementFragment target;

  private View viewTvPrice;

  private View viewBtnClose;

  @UiThread
  public AdvertisementFragment_ViewBinding(final AdvertisementFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'iv' and method 'onImageClickListener'");
    target.iv = Utils.castView(view, R.id.tv_price, "field 'iv'", ImageView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClickListener();
      }
    });
    // This view only carries a tap, so no target field keeps it; viewBtnClose holds it so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;

    // Both listeners hold the fragment, so they are removed along with the stored views.
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
