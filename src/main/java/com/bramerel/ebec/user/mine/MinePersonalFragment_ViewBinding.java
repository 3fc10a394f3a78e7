/*
 * Looks up the fragment's views by resource id in the given root view, stores them in the
 * fragment's fields, and wires click listeners that call the fragment's handler methods. The
 * parent binding is built first with the same target and root, so its views are bound before
 * these. Each clickable view is also kept in one of the view fields here so that unbind can detach
 * its listener later. unbind may run only once per instance. It clears the fragment's fields and
 * these references, then hands off to the parent's unbind.
 */
package com.bramerel.ebec.user.mine;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;
import com.bramerel.widget.CommonRefreshLayout;

public class MinePersonalFragment_ViewBinding extends MineFragment_ViewBinding {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, so null means the
   * bindings are already cleared.
   */
  private MinePersonalFragment target;

  /**
   * Each of these fields holds one view that got a click listener. They are set only in the
   * constructor and read only in unbind, to remove that listener.
   */
  private View view2131689751;

  private View view2131689765;

  private View view2131689756;

  private View view2131689761;

  private View view2131689762;

  private View view2131689764;

  private View view2131689755;

  private View view2131689757;

  private View view2131689758;

  private View view2131689759;

  private View view2131689760;

  @UiThread
  public MinePersonalFragment_ViewBinding(final MinePersonalFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobileView'", TextView.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceView'", TextView.class);
    target.mTvStatusCertification = Utils.findRequiredViewAsType(source, R.id.tv_status_certification, "field 'mTvStatusCertification'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mIvAvatar'", ImageView.class);
    // One local is reused for every view that needs a listener, since each is copied to its own
    // field right after lookup.
    View view;
    // This view is both a field and a click target, so it is found once untyped and cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_un_login_status, "field 'mTvUnLoginStatus' and method 'LoginClick'");
    target.mTvUnLoginStatus = Utils.castView(view, R.id.tv_un_login_status, "field 'mTvUnLoginStatus'", TextView.class);
    view2131689751 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap runs LoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginClick();
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mLayoutLoginStatus = Utils.findRequiredView(source, R.id.layout_login_status, "field 'mLayoutLoginStatus'");
    view = Utils.findRequiredView(source, R.id.login_mask, "field 'mLoginMask' and method 'onLoginMaskClickListener'");
    target.mLoginMask = view;
    view2131689765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginMaskClickListener();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // Views bound only for a method have no fragment field. The view field here is their sole
    // reference, and unbind uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onRechargeClick'");
    view2131689756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ticket, "method 'onTicketClick'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_certification, "method 'onCertificationClick'");
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCertificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'onHelperClick'");
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelperClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onWithdrawClick'");
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onMyOrderClickListener'");
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOrderClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_get_product, "method 'onWaitGetProductClickListener'");
    view2131689758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitGetProductClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle_order, "method 'onCancleOrderClickListener'");
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleOrderClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_product, "method 'onGetProductClickListener'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetProductClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    MinePersonalFragment target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException rather
    // than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references while the fragment object
    // itself lives on.
    target.mMobileView = null;
    target.mBalanceView = null;
    target.mTvStatusCertification = null;
    target.mIvAvatar = null;
    target.mTvUnLoginStatus = null;
    target.mLayoutLoginStatus = null;
    target.mLoginMask = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;

    // Each listener captures the fragment, so removing it cuts the link from the view back to the
    // fragment before the reference is dropped.
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
    view2131689756.setOnClickListener(null);
    view2131689756 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689758.setOnClickListener(null);
    view2131689758 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;

    // The parent's unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
