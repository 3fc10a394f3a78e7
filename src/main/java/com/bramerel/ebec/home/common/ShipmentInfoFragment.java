/*
 * Shows the shipping details of one ShipmentInfo in a sliding dialog. The static show creates the
 * fragment, stores the info in a field and in the arguments, and shows it under a fixed tag.
 * onCreateView inflates and binds the layout and stretches the container to screen width.
 * onViewCreated copies the info's fields into the text views, and the close label dismisses the
 * dialog. Bindings made in onCreateView are released in onDestroyView.
 */
package com.bramerel.ebec.home.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramerel.ebec.home.R;
import com.bramerel.ebec.util.ViewUtil;
import com.bramerel.model.ShipmentInfo;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.rae.widget.dialog.impl.SlideDialog;

/**
 * Description:
 * 船期信息
 */
public class ShipmentInfoFragment extends DialogFragment {


    /**
     * Every instance shown through show uses this same tag.
     */
    private static final String TAG = "tag";
    @BindView(R.id.tv_ship_title)
    TextView mTvShipTitle;
    @BindView(R.id.tv_sender)
    TextView mTvSender;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_notification)
    TextView mTvNotification;
    @BindView(R.id.tv_ship_name)
    TextView mTvShipName;
    @BindView(R.id.tv_receive_place)
    TextView mTvReceivePlace;
    @BindView(R.id.tv_port_of_loading)
    TextView mTvPortOfLoading;
    @BindView(R.id.tv_port_of_discharge)
    TextView mTvPortOfDischarge;
    @BindView(R.id.tv_target)
    TextView mTvTarget;
    @BindView(R.id.tv_transport_target)
    TextView mTvTransportTarget;
    @BindView(R.id.tv_transport_time)
    TextView mTvTransportTime;
    @BindView(R.id.tv_transport_target_way)
    TextView mTvTransportTargetWay;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.layout_container)
    LinearLayout mLayoutContainer;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    private ShipmentInfo mInfo;

    public ShipmentInfoFragment() {
    }

    /**
     * The info also goes into the arguments, so a re-created dialog shows it again.
     */
    public void setInfos(ShipmentInfo info) {
        mInfo = info;
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ship_info, container);
        unbinder = ButterKnife.bind(this, view);

        // The container gets the full screen width as reported by ScreenUtils, whatever width the
        // layout declares.
        int width = ScreenUtils.getScreenWidth();
        ViewUtil.setViewWidth(mLayoutContainer, width);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The field is empty after the system re-creates the fragment, so the info falls back to
        // the arguments. If those are missing too, an empty ShipmentInfo is used, so the getters
        // below always have an object to read from.
        if (mInfo == null && getArguments() != null) {
            mInfo = getArguments().getParcelable("info");
        }
        if (mInfo == null) {
            mInfo = new ShipmentInfo();
        }
        // Turned off so this scroll view does not take part in nested scrolling with its parents.
        mScrollview.setNestedScrollingEnabled(false);
        mTvShipTitle.setText(mInfo.getName());
        mTvSender.setText(mInfo.getDeliverUser());
        mTvReceiver.setText(mInfo.getConsignee());
        mTvNotification.setText(mInfo.getNotifier());
        mTvShipName.setText(mInfo.getShipmentNum());
        mTvReceivePlace.setText(mInfo.getDestination());
        mTvPortOfLoading.setText(mInfo.getDepartPort());
        mTvPortOfDischarge.setText(mInfo.getDischargePort());
        // This view and the receive-place view both show the destination.
        mTvTarget.setText(mInfo.getDestination());
        // The entrepot time is a nullable millisecond value: null shows as empty text, and
        // otherwise TimeUtils formats it as a date-time string.
        mTvTransportTime.setText(mInfo.getEntrepotTime() == null ? "" : TimeUtils.millis2String(mInfo.getEntrepotTime()));
        mTvTransportTarget.setText(mInfo.getEntrepotPort());
        mTvTransportTargetWay.setText(mInfo.getDestinationTransport());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog window is a SlideDialog rather than a plain Dialog, and the view from
        // onCreateView is shown inside it.
        return new SlideDialog(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Entry point for callers. setInfos runs before show, so onViewCreated finds the info in the
     * field or in the arguments.
     */
    public static void show(FragmentManager fragmentManager, ShipmentInfo info) {
        ShipmentInfoFragment infoFragment = new ShipmentInfoFragment();
        infoFragment.setInfos(info);
        infoFragment.show(fragmentManager, TAG);
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        dismiss();
    }
}
