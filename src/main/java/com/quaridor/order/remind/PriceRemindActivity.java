/*
 * A price-alert screen for one product, opened with a RankingInfo passed in the intent under
 * "quotationInfo". The header shows the latest price, the name and a coloured percent change. A
 * presenter is injected, given the same RankingInfo, and started; it loads any saved rise and fall
 * thresholds into the two inputs and pushes live price changes back through onUpdateQuotation.
 * Confirm checks both inputs against the latest price and then hands them to the presenter. The
 * input stays blocked until onSetPriceRemindSuccess or onSetPriceRemindFailed arrives. A shared
 * text watcher caps each input at 999999.99 and two decimals.
 */
package com.quaridor.order.remind;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.model.PriceRemindInfo;
import com.bramerel.model.RankingInfo;
import com.bramerel.module.BasicActivity;
import com.bramerel.pay.recharge.SimpleTextWatcher;
import com.bramerel.ui.AppUI;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.blankj.utilcode.utils.Utils;
import com.quaridor.dragonmall.R;
import com.quaridor.order.utils.Rx;

import java.math.BigDecimal;

@Route(path = "/goods/remind")
public class PriceRemindActivity extends BasicActivity implements PriceRemindContract.View {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_kind_name)
    TextView tvKindName;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.edit_rise)
    EditText editRise;
    @BindView(R.id.edit_fall)
    EditText editFall;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    /**
     * The presenter keeps this same object and changes its last price in place when quotes arrive.
     */
    RankingInfo quotationProductInfo;

    private PriceRemindContract.Presenter mPresenter;
    /**
     * Re-entry guard for the watcher: its own clear and append fire afterTextChanged again, and
     * this flag makes those nested calls do nothing.
     */
    boolean flag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before the presenter calls, because onSetDateQuotation and start read
        // the quotation, and start triggers the load of the saved thresholds.
        super.onCreate(savedInstanceState);
        setContentView(com.quaridor.order.R.layout.activity_price_remind);
        initView();
        mPresenter = inject(PriceRemindContract.Presenter.class);
        mPresenter.onSetDateQuotation(quotationProductInfo);
        mPresenter.start();
    }

    /**
     * Latest price that onClick checks against; initQuotation refreshes it on every live update.
     */
    private double newPrice;

    private void initView() {
        // Required extra: if it is absent this is null, and initQuotation dereferences it.
        quotationProductInfo = getIntent().getParcelableExtra("quotationInfo");
        initQuotation(quotationProductInfo);
        newPrice = quotationProductInfo.getLastPrice();

        // Both inputs share one watcher and therefore one flag and one cap.
        editRise.addTextChangedListener(textWatcher);
        editFall.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        String riseString = editRise.getText().toString();
        String fallString = editFall.getText().toString();
        // An empty rise field aborts silently, with no toast.
        if (riseString.equals("")) {
            return;
        }
        double rise = 0;
        double fall = 0;
        // When parsing fails, the field is cleared and a toast shown, but the value stays 0 and
        // the method carries on; an empty fall field also ends up here.
        try {
            rise = Double.parseDouble(riseString);
        } catch (Exception e) {
            editRise.setText("");
            ToastUtils.showShortToast("请输入合法的数字");
        }
        try {
            fall = Double.parseDouble(fallString);
        } catch (Exception e) {
            editFall.setText("");
            ToastUtils.showShortToast("请输入合法的数字");
        }
        // With a latest price of 100, rise 105 and fall 95 pass, rise 99 is rejected, and a value
        // equal to 100 is accepted on either side.
        if (newPrice > rise) {
            ToastUtils.showShortToast("价格上涨点应大于最新价");
            editRise.setText("");
            return;
        } else if (newPrice < fall) {
            ToastUtils.showShortToast("价格下跌点应低于最新价");
            editFall.setText("");
            return;
        }
        // The loading dialog and the disabled button stay until either presenter callback undoes
        // them.
        AppUI.loading(this);
        btnConfirm.setEnabled(false);
        mPresenter.setLoadPriceRemind(rise, fall);
        onUmengEvent("2119");
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    @Override
    public void onLoadPriceRemindSuccess(PriceRemindInfo info) {
        LogUtils.e("info", info.toString());
        // setText also runs through the watcher, so a stored value above the cap is shown as
        // 999999.99; the cursor is then moved to the end.
        editFall.setText(Rx.formatPrice(info.getDropDown()));
        editFall.setSelection(editFall.getText().toString().length());
        editRise.setText(Rx.formatPrice(info.getRiskUp()));
        editRise.setSelection(editRise.getText().toString().length());
    }

    @Override
    public void onSetPriceRemindFailed() {
        AppUI.dismiss();
        btnConfirm.setEnabled(true);
    }

    @Override
    public void onSetPriceRemindSuccess(double riskUp, double dropDown) {
        editRise.setText(Rx.formatPrice(riskUp));
        editFall.setText(Rx.formatPrice(dropDown));
        btnConfirm.setEnabled(true);
        AppUI.dismiss();
        ToastUtils.showShortToast("设置成功！");


    }

    @Override
    public void onUpdateQuotation(RankingInfo info) {
        initQuotation(info);
    }

    /**
     * Updates newPrice together with the labels, so the validation always uses the price on
     * screen.
     */
    private void initQuotation(RankingInfo info) {
        double scope = info.getScope();
        newPrice = info.getLastPrice();
        tvPrice.setText(Rx.formatPrice(info.getLastPrice()));
        tvKindName.setText(info.getName());
        // The sign comes from getScope but the text from getScopePercent; for example, 1.5 with a
        // positive scope shows "+1.50% ", and negative values carry their own minus sign from the
        // formatter.
        tvRange.setText((scope > 0 ? "+" : "") + Rx.formatPrice(info.getScopePercent()) + "% ");
        tvRange.setTextColor(ResourcesCompat.getColor(Utils.getContext().getResources(), getRiseColorResource(info.getScope()), null));
    }

    private int getRiseColorResource(double scope) {
        // Positive uses the rise colour, negative the fall colour, and exactly zero the primary
        // text colour.
        return scope > 0 ? com.quaridor.order.R.color.rise : (scope < 0 ? com.quaridor.order.R.color.fall : com.quaridor.order.R.color.textPrimary);
    }

    SimpleTextWatcher textWatcher = new SimpleTextWatcher() {


        @Override
        public void afterTextChanged(Editable s) {
            // Upper limit for both inputs; a larger number is replaced by this string as a whole.
            String totalAmountStr = "999999.99";
            if (!TextUtils.isEmpty(s.toString())) {
                if (flag) {
                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    BigDecimal result = null;
                    try {
                        // A trailing dot such as "12." is left as typed so the user can keep
                        // entering decimals.
                        if (posDot == (s.length() - 1)) {
                            return;
                        }
                        result = new BigDecimal(s.toString());
                    } catch (Exception e) {
                        // Text that BigDecimal cannot parse is left unchanged.
                        return;
                    }
                    // compareTo returns 1 only when the input is greater than the cap, so
                    // 999999.99 itself is kept.
                    if (result.compareTo(new BigDecimal(totalAmountStr)) == 1) {
                        temp = totalAmountStr;
                    }
                    // Cleared before editing the Editable, because clear and append call back into
                    // this method.
                    flag = false;
                    s.clear();
                    if (posDot > 0) {
                        // Truncates rather than rounds: "12.345" has its dot at index 2 and three
                        // decimals, so it becomes "12.34". A leading dot (index 0) skips this
                        // step.
                        if ((temp.length() - posDot - 1) > 2) {
                            temp = temp.substring(0, posDot + 3);
                        }
                    }
                    s.append(temp);

                    flag = true;
                }
            }

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }
    };
}
