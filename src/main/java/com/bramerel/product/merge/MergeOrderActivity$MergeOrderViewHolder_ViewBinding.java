/*
 * Binds one group-buy row's image, title, progress bar, progress text, price and detail button
 * into the given view holder's fields, and nulls them again in unbind(). Every view is required: a
 * missing view, or one of the wrong type, makes the constructor throw. unbind() may run only once.
 * No listeners are set here.
 */
package com.bramerel.product.merge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.product.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MergeOrderActivity$MergeOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is caught.
   */
  private MergeOrderActivity.MergeOrderViewHolder target;

  @UiThread
  public MergeOrderActivity$MergeOrderViewHolder_ViewBinding(MergeOrderActivity.MergeOrderViewHolder target, View source) {
    this.target = target;

    // The row layout's view must be a RoundedImageView or a subclass of it, or the typed lookup
    // throws.
    target.mImgProduct = Utils.findRequiredViewAsType(source, R.id.search_close_btn, "field 'mImgProduct'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.search_go_btn, "field 'mTitle'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.quaridor.order.R.id.tv_check_update, "field 'mProgress'", ProgressBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, com.quaridor.order.R.id.tv_feedback, "field 'mProgressText'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.search_badge, "field 'mPrice'", TextView.class);
    target.mDetailButton = Utils.findRequiredViewAsType(source, com.quaridor.order.R.id.ll_dev, "field 'mDetailButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeOrderActivity.MergeOrderViewHolder target = this.target;
    // A second unbind() throws here, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgProduct = null;
    target.mTitle = null;
    target.mProgress = null;
    target.mProgressText = null;
    target.mPrice = null;
    target.mDetailButton = null;
  }
}
