/*
 * Sets FeedbackActivity's three view fields from views found in its window and routes taps on the
 * button to onDoneClick. unbind() clears the fields and the listener and may run only once.
 */
package com.bramerel.ebec.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewSearchCloseBtn;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the decor view, so the activity's content must be set first. Otherwise a required
    // view is missing and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is not found.
    view = Utils.findRequiredView(source, R.id.search_close_btn, "field 'mDone' and method 'onDoneClick'");
    target.mDone = Utils.castView(view, R.id.search_close_btn, "field 'mDone'", Button.class);
    viewSearchCloseBtn = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // a quick double tap calls onDoneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    target.mText = Utils.findRequiredViewAsType(source, R.id.search_plate, "field 'mText'", EditText.class);
    target.mTextLength = Utils.findRequiredViewAsType(source, R.id.search_src_text, "field 'mTextLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDone = null;
    target.mText = null;
    target.mTextLength = null;

    // The listener holds the activity, so it is removed here; the field is then cleared.
    viewSearchCloseBtn.setOnClickListener(null);
    viewSearchCloseBtn = null;
  }
}
