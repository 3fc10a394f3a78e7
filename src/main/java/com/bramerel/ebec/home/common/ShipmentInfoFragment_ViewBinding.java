/*
 * Connects a ShipmentInfoFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields and wires the close label to the fragment's
 * onViewClicked. unbind reverses this by clearing every field and the click listener, and it may
 * run only once per binding. ButterKnife.bind in the fragment returns an instance of this class as
 * the fragment's Unbinder.
 */
package com.bramerel.ebec.home.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;

public class ShipmentInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbound; unbind uses this to detect a second call.
   */
  private ShipmentInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View closeView;

  @UiThread
  public ShipmentInfoFragment_ViewBinding(final ShipmentInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type, and the quoted field name appears in that error.
    target.mTvShipTitle = Utils.findRequiredViewAsType(source, R.id.tv_ship_title, "field 'mTvShipTitle'", TextView.class);
    target.mTvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'mTvSender'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mTvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'mTvNotification'", TextView.class);
    target.mTvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'mTvShipName'", TextView.class);
    target.mTvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'mTvReceivePlace'", TextView.class);
    target.mTvPortOfLoading = Utils.findRequiredViewAsType(source, R.id.tv_port_of_loading, "field 'mTvPortOfLoading'", TextView.class);
    target.mTvPortOfDischarge = Utils.findRequiredViewAsType(source, R.id.tv_port_of_discharge, "field 'mTvPortOfDischarge'", TextView.class);
    target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'mTvTarget'", TextView.class);
    target.mTvTransportTarget = Utils.findRequiredViewAsType(source, R.id.tv_transport_target, "field 'mTvTransportTarget'", TextView.class);
    target.mTvTransportTime = Utils.findRequiredViewAsType(source, R.id.tv_transport_time, "field 'mTvTransportTime'", TextView.class);
    target.mTvTransportTargetWay = Utils.findRequiredViewAsType(source, R.id.tv_transport_target_way, "field 'mTvTransportTargetWay'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a repeated unbind throws IllegalStateException
    // instead of touching the fragment again.
    ShipmentInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.mTvShipTitle = null;
    target.mTvSender = null;
    target.mTvReceiver = null;
    target.mTvNotification = null;
    target.mTvShipName = null;
    target.mTvReceivePlace = null;
    target.mTvPortOfLoading = null;
    target.mTvPortOfDischarge = null;
    target.mTvTarget = null;
    target.mTvTransportTarget = null;
    target.mTvTransportTime = null;
    target.mTvTransportTargetWay = null;
    target.mScrollview = null;
    target.mLayoutContainer = null;

    // Removing the listener drops the reference it holds to the fragment through target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
