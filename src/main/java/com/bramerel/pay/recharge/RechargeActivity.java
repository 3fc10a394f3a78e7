/*
 * Recharge screen: the user picks a preset amount or types one, chooses a pay mode, and is routed
 * to the web payment page. The presenter fills the screen through view callbacks: preset amounts,
 * minimum amount, pay modes, fund-arrival text, balance and the first-recharge note. Balance and
 * first-recharge data are reloaded on every resume. A preset and typed input exclude each other:
 * picking a preset clears the box, and typing deselects the remembered preset. The page closes
 * when a FinishEvent arrives on EventBus.
 */
package com.bramerel.pay.recharge;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.model.InoutFundParam;
import com.bramerel.model.PayModeInfo;
import com.bramerel.model.RechargeAmountInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.InoutFundParamProvider;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.pay.R;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.CashierInputFilter;
import com.bramerel.widget.RaeEditText;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值页面
 */
@Route(path = "/balance/recharge")
public class RechargeActivity extends BasicActivity implements RechargeContract.RechargeView,
        OnItemSelectListener<RechargeAmountInfo> {

    @BindView(R.id.recycler_view)
    RecyclerView mAmountRecyclerView;   // 充值金额RC
    @BindView(R.id.pay_recycler_view)
    RecyclerView mPayRecyclerView;  // 支付方式RC
    @BindView(R.id.tv_recharge_desc)
    TextView mTvRechargeDesc;   // 累计充值说明
    @BindView(R.id.et_recharge_count)
    RaeEditText mEtRechargeCount;   //充值金额输入框
    @BindView(R.id.tv_btn_recharge)
    TextView mBtnRecharge;  // 充值按钮
    @BindView(R.id.tv_amount)
    TextView mTvAmount; // 账户余额
    @BindView(R.id.tv_fund_time)
    TextView mTvFundTime; // 资金到账时间
    @BindView(R.id.tv_hint)
    TextView mTvHint;   // 提示文字
    private AmountAdapter mAmountAdapter;
    private PayModeAdapter mPayModeAdapter;

    private RechargeContract.Presenter mPresenter;
    /**
     * Index of the last preset picked by tapping. It starts at 0, which matches the preset
     * selected by default when amounts load.
     */
    private int mSelectPosition;    // 记录选中的充值选项
    /**
     * Upper bound passed to the input filter and used again by the range check in the text
     * watcher.
     */
    public static final int MAX_AMOUNT = Integer.MAX_VALUE;     // 限制最大值
    /**
     * Minimum amount from onLoadMinAmount. It stays 0 until that arrives, so before then any typed
     * amount passes the lower-bound check.
     */
    double mMinAmount;

    private final Object mLock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mPresenter = inject(RechargeContract.Presenter.class);
        initView();
    }

    @Subscribe
    public void onSuccess(FinishEvent finishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched every time the screen resumes. Preset amounts and pay modes come only once,
        // from getRechargeInfo in initView.
        mPresenter.getBalance();
        mPresenter.getFirstRecharge();
    }

    private void initView() {
        mAmountRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A change duration of 0 makes selection changes redraw at once instead of cross-fading.
        mAmountRecyclerView.getItemAnimator().setChangeDuration(0);
        mAmountAdapter = new AmountAdapter();
        mAmountAdapter.setOnItemSelectListener(this);
        mAmountRecyclerView.setAdapter(mAmountAdapter);
        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPayModeAdapter = new PayModeAdapter();
        mPayModeAdapter.setListener(new OnPayModeListener());
        mPayRecyclerView.setAdapter(mPayModeAdapter);
        mEtRechargeCount.addTextChangedListener(mInputListener);
        CashierInputFilter inputFilter = new CashierInputFilter();
        inputFilter.setMaxValue(MAX_AMOUNT);
        // setFilters replaces any existing filters on the field with just the cashier filter
        // capped at MAX_AMOUNT.
        mEtRechargeCount.setFilters(new InputFilter[]{inputFilter});
        mPresenter.getRechargeInfo();
    }


    @Override
    public void onLoadFirstRechargeSuccess(boolean isRecharge) {
        mTvRechargeDesc.setVisibility(isRecharge ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFirstRechargeDesc(String desc) {
        mTvRechargeDesc.setText(desc);
    }

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    /**
     * 每次输入发生变化，清空选项
     */
    private SimpleTextWatcher mInputListener = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button is re-enabled first and disabled again only for out-of-range input. For
            // example, with mMinAmount 10, typing 5 shows the hint and disables the button, while
            // typing 20 clears the hint.
            mBtnRecharge.setEnabled(true);
            if (TextUtils.isEmpty(s)) {
                mTvHint.setText(null);
            } else {
                // 大于充值最小金额和最大金额可以立即充值，否则显示提示文字
                if (Rx.parseDouble(s) < mMinAmount || Rx.parseDouble(s) > MAX_AMOUNT) {
                    // 无法充值
                    mTvHint.setText(String.format("温馨提示：充值金额至少%s元", Rx.formatPrice(mMinAmount)));
                    mBtnRecharge.setEnabled(false);
                } else {
                    mTvHint.setText(null);
                }
            }
            // Non-empty text deselects the remembered preset; emptying the box selects it again.
            clearSelect(!TextUtils.isEmpty(s));
        }
    };

    @OnClick(R.id.tv_btn_recharge)
    public void onViewClicked() {
        onUmengEvent("2133");
        UserInfo userInfo = SessionManager.getDefault().getUser();
        // A user who is not logged in is routed to login, and nothing else is sent.
        if (userInfo == null) {
            AppRouter.routeToLogin(this);
            return;
        }
        // Does nothing until both the amount and pay-mode lists have loaded.
        if (mAmountAdapter.getInfos() == null || mPayModeAdapter.getInfos() == null) {
            return;
        }
        // A selected preset sets the amount first, and typed text, when present, overrides it. The
        // last selected pay mode supplies both the URL and the pay-mode info.
        InoutFundParam inoutFundParam = InoutFundParamProvider.get();
        for (RechargeAmountInfo amountInfo : mAmountAdapter.getInfos()) {
            if (amountInfo.isSelect()) {
                inoutFundParam.setAmount(Double.parseDouble(amountInfo.getAmount()));
            }
        }
        if (!TextUtils.isEmpty(mEtRechargeCount.getEditableText().toString())) {
            inoutFundParam.setAmount(Rx.parseDouble(mEtRechargeCount.getEditableText().toString()));
        }
        for (PayModeInfo payModeInfo : mPayModeAdapter.getInfos()) {
            if (payModeInfo.isSelect()) {
                inoutFundParam.setUrl(payModeInfo.getPayUrl());
                inoutFundParam.setPayModeInfo(payModeInfo);
            }
        }
        AppRouter.routeRechargeWeb(this, inoutFundParam);
    }

    @Override
    public void onLoadBalance(double balance) {
        mTvAmount.setText(Rx.formatPrice(balance));
    }

    @Override
    public void onLoadBalanceFailed(String msg) {
        AppUI.failed(this, msg);
    }

    @Override
    public void showLoading() {
        AppUI.loading(this);
    }

    @Override
    public void hideLoading() {
        AppUI.dismiss();
    }

    @Override
    public void onShowFundTimeInfo(String fundTimeInfo) {
        mTvFundTime.setText(fundTimeInfo);
    }

    @Override
    public void onLoadRechargeAmount(List<RechargeAmountInfo> list) {
        // 第一个默认为被选中状态
        for (int i = 0; i < list.size(); i++) {
            // Marks the first preset selected and clears the rest; an empty list leaves nothing
            // selected.
            list.get(i).setSelect(i == 0);
        }
        mAmountAdapter.setInfos(list);
        mAmountAdapter.notifyDataSetChanged();
        // The custom-amount box is made visible only once the preset list has arrived.
        mEtRechargeCount.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMinAmount(double min) {
        this.mMinAmount = min;
        mEtRechargeCount.setHint("其他金额(" + Rx.formatPrice(min) + "元起)");
    }

    @Override
    public void onLoadPayModeList(List<PayModeInfo> info) {
        // 默认选中第一个
        for (int i = 0; i < info.size(); i++) {
            info.get(i).setSelect(i == 0);
        }
        mPayModeAdapter.setInfos(info);
        mPayModeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadBasicInfoFailed(String msg) {
        AppUI.failed(this, msg);
    }

    @Override
    public void onItemSelectListener(View view, RechargeAmountInfo rechargeAmountInfo, int position) {
        // Tapping the preset that is already selected does nothing. Otherwise only the tapped item
        // stays selected, its position is remembered, and the box is emptied with the watcher
        // detached. The button and hint are then reset by hand instead of through the watcher.
        synchronized (mLock) {
            if (!rechargeAmountInfo.isSelect()) {
                for (RechargeAmountInfo item : mAmountAdapter.getInfos()) {
                    item.setSelect(item == rechargeAmountInfo);
                }
                mAmountAdapter.notifyDataSetChanged();
                mSelectPosition = position;
                mEtRechargeCount.removeTextChangedListener(mInputListener);
                mEtRechargeCount.setText(null);
                mEtRechargeCount.addTextChangedListener(mInputListener);
                mBtnRecharge.setEnabled(true);
                mTvHint.setText(null);
            }
        }
    }

    /**
     * 清空选择的充值金额
     */
    private void clearSelect(boolean reverse) {
        List<RechargeAmountInfo> infos = mAmountAdapter.getInfos();
        // Returns when amounts have not loaded or the remembered index is past the end, for
        // example index 3 in a list of 3 items.
        if (infos == null || infos.size() - 1 < mSelectPosition) {
            return;
        }
        RechargeAmountInfo info = infos.get(mSelectPosition);
        // reverse true deselects the remembered preset and false reselects it; only that one row
        // is refreshed.
        info.setSelect(!reverse);
        // 清空之前选择的金额
        mAmountAdapter.notifyItemChanged(mSelectPosition);
    }

    /**
     * 支付方式监听器
     */
    private class OnPayModeListener implements OnItemSelectListener<PayModeInfo> {
        @Override
        public void onItemSelectListener(View view, PayModeInfo payModeInfo, int position) {
            // Pay modes are single-select: tapping an unselected mode makes it the only selected
            // one, and tapping the selected mode changes nothing.
            if (!payModeInfo.isSelect()) {
                for (PayModeInfo info : mPayModeAdapter.getInfos()) {
                    info.setSelect(info == payModeInfo);
                }
                mPayModeAdapter.notifyDataSetChanged();
            }
        }
    }
}
