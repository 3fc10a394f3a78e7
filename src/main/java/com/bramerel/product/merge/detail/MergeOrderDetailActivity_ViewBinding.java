/*
 * Connects MergeOrderDetailActivity's annotated fields and click methods to views found under a
 * root view, and undoes that in unbind. The constructor looks up each required view by id and
 * stores it into the activity's fields. It attaches debouncing click listeners that call
 * onDoneClick, onAddressLayoutClick and onBackClick. It keeps the three clickable views so that
 * unbind can detach their listeners later.
 */
package com.bramerel.product.merge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.product.R;

public class MergeOrderDetailActivity_ViewBinding implements Unbinder {
  private MergeOrderDetailActivity target;

  private View doneView;
  private View addressLayoutView;
  private View backView;

  @UiThread
  public MergeOrderDetailActivity_ViewBinding(MergeOrderDetailActivity target) {
    // With no root given, the window's decor view is used, so every id is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeOrderDetailActivity_ViewBinding(final MergeOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type fails here at bind time, and the
    // quoted field or method name identifies which binding failed.
    target.mImgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'mImgProduct'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressText'", TextView.class);
    target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTotalCount'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mMineCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_count, "field 'mMineCount'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onDoneClick'");
    // The clicked view is kept in a field so unbind can remove its listener. The local variable is
    // reused for the next lookup.
    doneView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap on done does not open
    // the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onAddressLayoutClick'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second unbind finds null and throws instead of
    // clearing twice.
    MergeOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgProduct = null;
    target.mTitleView = null;
    target.mPriceView = null;
    target.mProgressBar = null;
    target.mProgressText = null;
    target.mTotalCount = null;
    target.mCount = null;
    target.mMineCount = null;
    target.mAddress = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbinding.
    doneView.setOnClickListener(null);
    doneView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
