/*
 * Shows a pop-up advertisement as a dialog that cannot be cancelled. newInstance puts the
 * PopUpInfo into the arguments and keeps the listener as a plain field; onCreate reads the info
 * back, and onBindView binds views and loads the picture URL with Glide. A close click or a
 * picture click reports to the optional listener and then dismisses, and a picture click first
 * routes by jump type. The Activity captured in onAttach is the context for both the dialog and
 * the routing.
 */
package com.bramerel.ebec.home.advertisement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramerel.basic.BramerelBasicDialogFragment;
import com.bramerel.model.PopUpInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.GlideApp;
import com.bramerel.module.action.AppActionHelper;
import com.bramerel.module.action.CouponActionHandle;
import com.bramerel.module.action.LoginActionHandle;
import com.bramerel.module.action.RechargeActionHandle;
import com.bramerel.module.action.RegisterActionHandle;
import com.quaridor.dragonmall.R;
import com.umeng.analytics.MobclickAgent;

public class AdvertisementFragment extends BramerelBasicDialogFragment {
    /**
     * Bundle key shared by newInstance, which writes the info, and onCreate, which reads it.
     */
    private static final String ARG_INFO = "param1";
    @BindView(R.id.tv_price)
    ImageView iv;
    Unbinder unbinder;
    private PopUpInfo mInfo;
    private OnFragmentListener mListener;
    private Activity mActivity;

    public AdvertisementFragment() {
        // Required empty public constructor
    }

    public void setListener(OnFragmentListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the info survives re-creation through the arguments, so a fragment the system
     * re-creates has no listener; both click handlers check for that.
     */
    public static AdvertisementFragment newInstance(PopUpInfo info, OnFragmentListener listener) {
        AdvertisementFragment fragment = new AdvertisementFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INFO, info);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the empty constructor is used without newInstance, and the
        // info then stays null.
        if (getArguments() != null) {
            mInfo = getArguments().getParcelable(ARG_INFO);
        }
    }

    @Override
    protected void onBindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        GlideApp.with(iv).load(mInfo.getPicUrl()).into(iv);
        // With cancelling off, the back key and touches outside no longer dismiss the dialog, so
        // it closes through the click handlers.
        setCancelable(false);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return com.bramerel.ebec.home.R.layout.fragment_advertisement;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity or this cast throws; the reference is used later as the
        // dialog context and as the routing context.
        mActivity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mActivity);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        if (mListener != null)
            mListener.onCloseClickListener(mInfo);
        dismiss();
    }

    @OnClick(R.id.tv_price)
    public void onImageClickListener() {
        // With no info there is nothing to route or report, so the dialog just closes without
        // calling the listener.
        if (mInfo == null) {
            dismiss();
            return;
        }
        // The two jump types are checked independently: an H5 jump with an empty URL, or any other
        // jump type, skips routing but still notifies the listener and dismisses.
        if (mInfo.getJumpType() == PopUpInfo.JUMP_TYPE_H5 && !TextUtils.isEmpty(mInfo.getJumpUrl())) {       //跳转内部web路由
            AppRouter.routeToWeb(mActivity, mInfo.getJumpUrl());
        }
        if (mInfo.getJumpType() == PopUpInfo.JUMP_TYPE_APP) {     //跳转活动路由
            // A new helper gets the login, register, recharge and coupon handlers on every tap and
            // then receives the jump URL. The register and recharge handlers run their normal
            // action and then record a MobclickAgent event.
            AppActionHelper helper = new AppActionHelper();
            helper.addAction(new LoginActionHandle());
            helper.addAction(new RegisterActionHandle() {
                @Override
                public void action(Activity activity) {
                    super.action(activity);
                    MobclickAgent.onEvent(AdvertisementFragment.this.getContext(), "1034");
                }
            });
            helper.addAction(new RechargeActionHandle() {
                @Override
                public void action(Activity activity) {
                    super.action(activity);
                    MobclickAgent.onEvent(AdvertisementFragment.this.getContext(), "1035");
                }
            });
            helper.addAction(new CouponActionHandle());
            helper.action(mActivity, mInfo.getJumpUrl());
        }
        if (mListener != null)
            mListener.onImageClickListener(mInfo);
        dismiss();
    }

    public interface OnFragmentListener {
        void onCloseClickListener(PopUpInfo info);

        void onImageClickListener(PopUpInfo info);
    }
}
