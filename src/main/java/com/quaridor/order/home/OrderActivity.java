/*
 * Hosts the home order list and shows popups pushed over the quotation socket. On first creation
 * it adds the order list fragment; it then registers with QuotationManager for the
 * close-send-coupon channel and, for each WsPopUpInfo push, shows a single-button dialog on the
 * main thread. On destroy it unregisters itself and then calls destroy on QuotationManager.
 */
package com.quaridor.order.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.model.WsPopUpInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.action.AppActionHelper;
import com.bramerel.order.list.IndexOrderFragment;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.widget.DefaultDialog;
import com.quaridor.order.R;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 订单
 */
@Route(path = "/goods/order")
public class OrderActivity extends BasicActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // A re-created screen keeps the list it restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fra_order, IndexOrderFragment.newInstance()).commit();
        }
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE_SEND_COUPON");
        QuotationManager.getInstance().register(this, filter);
    }
    /**
     * 接收推送信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WsPopUpInfo wsPopUpInfo) {
        DefaultDialog defaultDialog = new DefaultDialog(this);
        // Only the cancel button is shown, and its label falls back to a default when the push
        // carries no button text.
        defaultDialog.setCancelText(TextUtils.isEmpty(wsPopUpInfo.getButtonText())?"确定":wsPopUpInfo.getButtonText());
        defaultDialog.setOnCancelListener(new IAppDialogClickListener() {
            @Override
            public void onClick(IAppDialog dialog, int which) {
                dialog.dismiss();
                // Jump type 2 opens the URL as a web page and type 1 hands it to the app action
                // helper; any other value only closes the dialog.
                if (wsPopUpInfo.getJumpType() == 2) {
                    AppRouter.routeToWeb(OrderActivity.this,wsPopUpInfo.getJumpUrl());
                }
                if (wsPopUpInfo.getJumpType() == 1) {
                    AppActionHelper.getDefault().action(OrderActivity.this,wsPopUpInfo.getJumpUrl());
                }
            }
        });
        defaultDialog.setEnsureButtonVisibility(View.GONE);
        defaultDialog.setMessage(wsPopUpInfo.getContent());
        defaultDialog.show();
    }



    @Override
    public IPresenter getBasicPresenter() {
        // The screen has no presenter of its own, so null is returned.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuotationManager.getInstance().unregister(this);
        QuotationManager.getInstance().destroy();
    }
}
