/*
 * Binds the group-buy list screen's recycler view, placeholder layout and refresh layout into the
 * activity's fields at construction, and nulls them in unbind(). Each lookup is required and
 * typed, so a missing or mismatched view throws when binding.
 */
package com.bramerel.product.merge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.product.R;
import com.bramerel.widget.CommonRefreshLayout;
import com.bramerel.widget.RaeRecyclerView;
import com.rae.widget.RaePlaceHolderLayout;

public class MergeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a second call then throws instead of repeating the work.
   */
  private MergeOrderActivity target;

  @UiThread
  public MergeOrderActivity_ViewBinding(MergeOrderActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_merge_order, "field 'mRecyclerView'", RaeRecyclerView.class);
    target.mPlaceHolderLayout = Utils.findRequiredViewAsType(source, R.id.placeholder_merge_order, "field 'mPlaceHolderLayout'", RaePlaceHolderLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.submenuarrow, "field 'mContentLayout'", CommonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPlaceHolderLayout = null;
    target.mContentLayout = null;
  }
}
