package com.bramerel.ebec.home.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.CommonRefreshLayout;
import com.bramerel.widget.Toolbar;
import com.quaridor.dragonmall.R;

/**
 * Binds HomeIndexFragment. Seven fields are set from views under the given root, and three views
 * are wired to the fragment's tap handlers, two of which are also kept as fields. unbind() clears
 * every field and every listener, once only. Binding stops at the first missing view, leaving
 * later fields unset and earlier listeners in place.
 */
public class HomeIndexFragment_ViewBinding implements Unbinder {
  private HomeIndexFragment target;

  private View viewTvKindName;

  private View viewTvRange;

  private View viewEditCompnay;

  @UiThread
  public HomeIndexFragment_ViewBinding(final HomeIndexFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field's name if the id is absent or the class does not
    // match.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.submit_area, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgDot = Utils.findRequiredViewAsType(source, R.id.edit_fall, "field 'mImgDot'", ImageView.class);
    // This view is both a field and a tap target, so it is kept in viewTvKindName for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.tv_kind_name, "field 'mServiceQQ' and method 'onCustomerClick'");
    target.mServiceQQ = view;
    viewTvKindName = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // onCustomerClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerClick();
      }
    });
    // Same pattern: a field plus a tap that calls onRechargeClickListener.
    view = Utils.findRequiredView(source, R.id.tv_range, "field 'mRechargeView' and method 'onRechargeClickListener'");
    target.mRechargeView = view;
    viewTvRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClickListener();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mTvTitle'", TextView.class);
    // Tap only, with no field; viewEditCompnay holds it so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.edit_compnay, "method 'onNewsClickListener'");
    viewEditCompnay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexFragment target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mImgDot = null;
    target.mServiceQQ = null;
    target.mRechargeView = null;
    target.mToolbar = null;
    target.mTvTitle = null;

    // Every listener holds the fragment, so each one is removed before its stored view is cleared.
    viewTvKindName.setOnClickListener(null);
    viewTvKindName = null;
    viewTvRange.setOnClickListener(null);
    viewTvRange = null;
    viewEditCompnay.setOnClickListener(null);
    viewEditCompnay = null;
  }
}
