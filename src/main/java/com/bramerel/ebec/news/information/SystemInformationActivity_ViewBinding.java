/*
 * Butter Knife binding for the articles screen's list and refresh layout. It can bind against a
 * given view or, through the one-argument constructor, against the activity's whole window; unbind
 * nulls both fields and works only once.
 */
package com.bramerel.ebec.news.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;
import com.bramerel.widget.CommonRefreshLayout;

public class SystemInformationActivity_ViewBinding implements Unbinder {
  private SystemInformationActivity target;

  @UiThread
  public SystemInformationActivity_ViewBinding(SystemInformationActivity target) {
    // Looks up views in the window's decor view, so it must run after the activity's content view
    // is set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemInformationActivity_ViewBinding(SystemInformationActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_go_btn, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.submit_area, "field 'mRefreshLayout'", CommonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemInformationActivity target = this.target;
    // Calling unbind again fails here, since target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
