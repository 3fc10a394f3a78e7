/*
 * Shows one merge order passed in the intent, lets the user pick a delivery address and submits a
 * merge request. onCreate reads the order, fills the views and only then calls the presenter's
 * start, so the presenter can read the order back through getMergeOrderInfo. The presenter reads
 * the order, quantity and address through the getters. Tapping done runs checkParams and shows the
 * dialog. Its button shows a loading indicator and calls merge, and onMergeSuccess or
 * onMergeFailed closes that indicator.
 */
package com.bramerel.product.merge.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.model.AddressInfo;
import com.bramerel.model.MergeOrderInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.GlideApp;
import com.bramerel.product.R;
import com.bramerel.ui.AppUI;
import com.rae.swift.Rx;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

@Route(path = "/trade/merge/detail")
public class MergeOrderDetailActivity extends BasicActivity implements MergeOrderDetailContract.View {

    @BindView(R.id.img_product)
    ImageView mImgProduct;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_price)
    TextView mPriceView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_progress)
    TextView mProgressText;
    @BindView(R.id.tv_total_count)
    TextView mTotalCount;
    @BindView(R.id.tv_count)
    TextView mCount;
    @BindView(R.id.tv_mine_count)
    TextView mMineCount;
    @BindView(R.id.tv_address)
    TextView mAddress;

    private IAppDialog mDialog;

    private MergeOrderDetailContract.Presenter mPresenter;
    private MergeOrderInfo mMergeOrderInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_order_detail);
        mPresenter = inject(MergeOrderDetailContract.Presenter.class);

        // The dialog is built once and reused on each done tap. Its message says the feature is
        // still in development and that customer service will contact the user offline. Its button
        // text reads "got it".
        mDialog = new DialogBuilder(this)
                .setMessage("抱歉，该功能还在开发中，我们客服人员会线下与您联系，以便了解您的需求")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog iAppDialog, int which) {
                        iAppDialog.dismiss();
                        // Shows a loading indicator with the text "merging, please wait". The
                        // merge result callbacks dismiss it.
                        AppUI.loading(getContext(), "正在拼单，请稍后");
                        mPresenter.merge();
                    }
                })
                .positiveButtonText("我知道了")
                .build();

        // If the extra is absent, the views keep their layout values and getMergeOrderInfo returns
        // null to the presenter.
        mMergeOrderInfo = getIntent().getParcelableExtra("mergeOrderInfo");
        if (mMergeOrderInfo != null) {
            onLoadOrderInfo(mMergeOrderInfo);
        }

        mPresenter.start();
    }

    private void onLoadOrderInfo(MergeOrderInfo m) {
        GlideApp.with(this)
                .load(m.getProductPic())
                .into(mImgProduct);

        mTitleView.setText(m.getName());
        // Same scaling as the list row: 0.456 becomes 45 on the bar, while the text shows the
        // formatted fraction.
        mProgressBar.setProgress((int) (m.getProgress() * 100));
        mProgressText.setText(Rx.formatPercent(m.getProgress()));
        mPriceView.setText(getString(R.string.format_price, Rx.formatPrice(m.getCrawdPrice())));
        mTotalCount.setText(m.getRemainCountStr());
        mCount.setText(m.getCrawdedCount());
    }

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.btn_done)
    public void onDoneClick() {
        // The confirmation dialog opens only when the presenter accepts the current inputs.
        if (mPresenter.checkParams()) {
            mDialog.show();
        }
    }

    @OnClick(R.id.ll_address)
    public void onAddressLayoutClick() {
        AppRouter.routeToOrderAddress(this, true);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onActivityResultOK(int requestCode, Intent data) {
        super.onActivityResultOK(requestCode, data);
        // Only a result with request code 103 and an intent carrying data is read as an address.
        // It is shown through getFullAddress, which can differ from the region-plus-address form
        // used in onLoadAddress.
        if (requestCode == 103 && data != null) {
            AddressInfo addressInfo = data.getParcelableExtra("data");
            mAddress.setText(addressInfo.getFullAddress());
        }
    }

    @Override
    public MergeOrderInfo getMergeOrderInfo() {
        return mMergeOrderInfo;
    }

    @Override
    public int getQuantity() {
        // The quantity is parsed from the text of the mine-count view, so it is whatever that view
        // currently displays.
        return Rx.parseInt(mMineCount.getText().toString());
    }

    @Override
    public String getAddress() {
        // Returns the displayed address text, whichever of the two address paths last set it.
        return mAddress.getText().toString();
    }

    @Override
    public void onMergeFailed(String msg) {
        AppUI.dismiss();
        AppUI.failed(this, msg);
    }

    @Override
    public void onMergeSuccess() {
        AppUI.dismiss();
        AppUI.success(this, "拼单成功");
    }

    @Override
    public void onLoadAddress(AddressInfo addressInfo) {
        // Region and address are joined with one space, so region "A" and address "B" show as "A
        // B".
        mAddress.setText(addressInfo.getRegion() + " " + addressInfo.getAddress());
    }
}
