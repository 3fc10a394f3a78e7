/*
 * Binds TicketActivity's recycler view, refresh layout and placeholder from its view tree and
 * clears them in unbind; the binding keeps a reference to the activity until unbind is called,
 * once.
 */
package com.bramerel.ebec.user.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;
import com.bramerel.widget.CommonRefreshLayout;
import com.rae.widget.RaePlaceHolderLayout;

public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so all
    // three views must exist.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.et_zip_code, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mPlaceholder'", RaePlaceHolderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mPlaceholder = null;
  }
}
