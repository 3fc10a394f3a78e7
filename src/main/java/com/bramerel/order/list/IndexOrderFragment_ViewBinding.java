/*
 * Binds the order index fragment's list, header, app bar and income view, and wires two click
 * handlers: the history image calls onViewClicked and the finish image calls onFinish. The two
 * clickable views are kept in fields so unbind can remove their listeners before every field is
 * set back to null.
 */
package com.bramerel.order.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.order.R;
import com.bramerel.widget.PriceTextView;

public class IndexOrderFragment_ViewBinding implements Unbinder {
  private IndexOrderFragment target;

  /**
   * Kept only so unbind can clear its click listener.
   */
  private View viewImgOrderIndexHistory;

  private View viewImgOrderIndexFinish;

  @UiThread
  public IndexOrderFragment_ViewBinding(final IndexOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if its id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_address_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.ptr_classic_header_rotate_view_header_text, "field 'mLayoutHeader'", CoordinatorLayout.class);
    target.mLayoutAppbarlayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_header_rotate_view_header_title, "field 'mLayoutAppbarlayout'", AppBarLayout.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.ptr_classic_header_rotate_view_header_last_update, "field 'mTvIncome'", PriceTextView.class);
    // The untyped findRequiredView is enough here, as only a click listener is attached.
    view = Utils.findRequiredView(source, R.id.img_order_index_history, "method 'onViewClicked'");
    viewImgOrderIndexHistory = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final target parameter rather than the field, which unbind sets to null; unbind
        // removes this listener as well.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_order_index_finish, "method 'onFinish'");
    viewImgOrderIndexFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexOrderFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutHeader = null;
    target.mLayoutAppbarlayout = null;
    target.mTvIncome = null;

    // Removing both listeners stops later taps from reaching the fragment after unbind.
    viewImgOrderIndexHistory.setOnClickListener(null);
    viewImgOrderIndexHistory = null;
    viewImgOrderIndexFinish.setOnClickListener(null);
    viewImgOrderIndexFinish = null;
  }
}
