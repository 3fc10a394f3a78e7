/*
 * Binds NewsCenterActivity's container and two text buttons by id, and wires each button's click
 * to its handler through a debounced listener. The single-argument constructor searches the
 * activity's decor view. unbind clears every field and listener, and it can run only once.
 */
package com.bramerel.ebec.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;
import com.bramerel.ebec.widget.FragmentContainer;

public class NewsCenterActivity_ViewBinding implements Unbinder {
  private NewsCenterActivity target;

  private View view2131689694;

  private View view2131689695;

  @UiThread
  public NewsCenterActivity_ViewBinding(NewsCenterActivity target) {
    // The whole window's decor view is the search root, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCenterActivity_ViewBinding(final NewsCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FragmentContainer.class);
    // One view serves as both field and click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onNewsClickListener'");
    target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onNoticeClickListener'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view2131689695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCenterActivity target = this.target;
    // A second unbind call throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.tvNews = null;
    target.tvNotice = null;

    // Removing the listeners drops their references to the activity.
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
    view2131689695.setOnClickListener(null);
    view2131689695 = null;
  }
}
