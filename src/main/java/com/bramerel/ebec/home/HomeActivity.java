/*
 * Hosts the four-tab main screen, where tabs built from MenuType and a pager of four fragments
 * stay in the same order, and tab selection, intent extras and EventBus events move both to one
 * position. On creation it runs any popup task from the intent through TaskUtil, asks for storage
 * permission and registers with QuotationManager. Connect, login and token-refresh events bind the
 * user's access token to the quotation connection. The order and mine pages are chosen from login
 * state and user type when the view is built.
 */
package com.bramerel.ebec.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.home.index.HomeIndexFragment;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.TokenInfo;
import com.bramerel.ebec.user.mine.MineEnterpriseFragment;
import com.bramerel.ebec.user.mine.MineFragment;
import com.bramerel.ebec.user.mine.MinePersonalFragment;
import com.bramerel.ebec.user.status.NotAllowFragment;
import com.bramerel.ebec.widget.FragmentContainer;
import com.bramerel.event.JewelryTypeEvent;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.model.WebSocketResponseInfo;
import com.bramerel.model.event.LoginEvent;
import com.bramerel.model.event.RefreshTokenSuccessEvent;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.BasicFragment;
import com.bramerel.module.XgUtils;
import com.bramerel.product.quotation.RankingListFragment;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.event.IQuotationConnectEvent;
import com.bramerel.quotation.event.QuotationConnectEvent;
import com.bramerel.sdk.TokenEvent;
import com.bramerel.ui.AppUI;
import com.blankj.utilcode.utils.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quaridor.order.home.IndexOrderGoodsFragment;
import com.rae.swift.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ebec/home")
public class HomeActivity extends BasicActivity implements OnTabSelectListener, IQuotationConnectEvent {



    @BindView(com.bramerel.pay.R.id.btn_edit_address)
    CommonTabLayout mTabLayout;
    @BindView(com.bramerel.pay.R.id.tv_desc)
    FragmentContainer mContainer;


    /**
     * Pages in tab order (index, ranking, order, mine), matching MenuType's declaration order, so
     * tab position i shows page i.
     */
    private List<Fragment> mFragmentList;

    Fragment mIndexFragment;
    Fragment mOrderFragment;
    Fragment mRankFragment;
    Fragment mMineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initTask();
        // Must run before the position extra below is applied, since it sets the tab data and the
        // container's adapter.
        initView();

        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //先判断有没有权限 ，没有就在这里进行权限的申请
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Only the read permission is checked, but both storage permissions are requested
            // together under request code 777.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 777);
        }

        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE_SEND_COUPON");
        QuotationManager.getInstance().register(this,filter);
        // Page and tab are set together so they stay in sync.
        if (getIntent().hasExtra("position")){
            int position = getIntent().getIntExtra("position", 0);
            mContainer.setCurrentItem(position,false);
            mTabLayout.setCurrentTab(position);
        }
    }

    private void initTask(){
        // The extra is read as a PopUpInfo and queued as a TaskInfo; when it is absent, putTask
        // ignores the null and start runs only tasks queued earlier.
        PopUpInfo task = getIntent().getParcelableExtra("task");
        TaskUtil.putTask(task);
        TaskUtil.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebSocketResponseInfo event){
        LogUtils.e("ws推送数据："+event.getData());
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    /**
     * 上次按下返回键的时间
     */
    private long exitTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuotationManager.getInstance().unregister(this);
        QuotationManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // One tab per MenuType in declaration order; the fragment list below follows the same
        // order.
        for (MenuType type : MenuType.values()) {
            list.add(new TabEntity(type));
        }
        mTabLayout.setTabData(list);
        mFragmentList = new ArrayList<>();
        mIndexFragment =HomeIndexFragment.newInstance();
        mRankFragment = RankingListFragment.newInstance();
        mOrderFragment = createOrderFragment();
        mMineFragment = createMineFragment();
        mFragmentList.add(mIndexFragment);
        mFragmentList.add(mRankFragment);
        mFragmentList.add(mOrderFragment);
        mFragmentList.add(mMineFragment);
        mContainer.setOffscreenPageLimit(4);
        mContainer.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // Set last, once mFragmentList exists, because onTabSelect indexes it.
        mTabLayout.setOnTabSelectListener(this);

    }


    @Override
    public void onTabSelect(int position) {
        mContainer.setCurrentItem(position,false);
        // Posts the selected fragment instance itself as the event, so subscribers receive which
        // page is now current.
        EventBus.getDefault().post(mFragmentList.get(position));
    }



    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A tab's fragment gets the results of screens started on this activity (the fund
        // password's 1001); those that a fragment started reached it through super.
        if (requestCode >> 16 == 0) {
            for (Fragment fragment : mFragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onActivityResultOK(int requestCode, Intent data) {
        super.onActivityResultOK(requestCode, data);
        if (requestCode == 100){
            switchFragment();
        }else if (requestCode == 105){
            // Looked up by instance rather than hard-coded, giving 2 with the current list order.
            int position = mFragmentList.indexOf(mOrderFragment);
            mContainer.setCurrentItem(position,false);
            mTabLayout.setCurrentTab(position);
        }
    }

    private void switchFragment() {
    }

    /**
     * Logged-out users and every user type except 10 get the ordering page, while type 10 gets
     * NotAllowFragment; this is decided once, when initView builds the list.
     */
    private Fragment createOrderFragment() {
        BasicFragment fragment;
        if (!SessionManager.getDefault().isLogin()) {
            fragment = IndexOrderGoodsFragment.newInstance();
        } else {
            UserInfo user = SessionManager.getDefault().getUser();
            if (user.getUserType() == 10) {
                fragment = NotAllowFragment.newInstance(null);
            } else {
                fragment = IndexOrderGoodsFragment.newInstance();
            }
        }
        return fragment;
    }

    /**
     * Logged out or type 0 gives MinePersonalFragment, type 10 gives MineEnterpriseFragment, and
     * any other type gives plain MineFragment.
     */
    private MineFragment createMineFragment() {
        MineFragment fragment;

        if (!SessionManager.getDefault().isLogin()) {
            fragment = MinePersonalFragment.newInstance();
        } else {
            UserInfo user = SessionManager.getDefault().getUser();
            int type = user.getUserType();
            if (type == 0) {
                fragment = MinePersonalFragment.newInstance();
            } else if (type == 10) {
                fragment = MineEnterpriseFragment.newInstance();
            } else {
                fragment = MineFragment.newInstance();
            }
        }
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("position")){
            int position = intent.getIntExtra("position",0);
            mContainer.setCurrentItem(position,false);
            mTabLayout.setCurrentTab(position);
        }
        if (intent.hasExtra("login")) {
            AppRouter.routeToLogin(this);
        }
        TaskUtil.start(this);
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every item as gone whenever the adapter is
            // notified, so all pages are rebuilt through getItem.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
        switchFragment();

        // Both the event and the session must report a logged-in user before the token is read.
        if(loginEvent.isLogin() && SessionManager.getDefault().isLogin()){
            TokenInfo info = SessionManager.getDefault().getUserToken();
            QuotationManager.getInstance().bindUserInfo(info.getAccessToken());
        }
    }

    @Subscribe
    public void onEvent(JewelryTypeEvent event){
        // Position 1 is the RANKING tab; unlike the other switches, this one animates the page
        // change.
        mTabLayout.setCurrentTab(1);
        mContainer.setCurrentItem(1);
    }

    /**
     * Runs on the main thread because it shows UI: it unbinds the push account, dismisses any
     * shown dialog and reports the expired login before routing to the login flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenEvent event){
        XgUtils.unBindAccount();
        LogUtils.e("收到登录超时指令","清空缓存用户数据，跳转到用户登录界面");
        AppUI.dismiss();
        AppUI.failed(getContext(),"登录失效，请重新登录");
        //跳转到登录界面
        switchFragment();
        AppRouter.routeToMainByLogin(this);
    }
    @Subscribe
    @Override
    public void onEvent(QuotationConnectEvent event) {
        // On every connect the exchange is bound first, and the user's token only when logged in,
        // so a reconnect restores both.
        if (event.isConnected()){
            QuotationManager.getInstance().bindExchange("CB_QUARIDOR");
        }
        if(event.isConnected() && SessionManager.getDefault().isLogin()){
            TokenInfo info = SessionManager.getDefault().getUserToken();
            QuotationManager.getInstance().bindUserInfo(info.getAccessToken());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // With exitTime 0, a press at 10000 ms is 10000 > 2000 ms later, so it toasts and
            // records 10000. A press at 11500 (1500 later) finishes, and one at 12500 (2500 later)
            // toasts again and resets the time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                AppUI.toast(this,"再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
        return false;
    }

    @Subscribe
    public void onEvent(RefreshTokenSuccessEvent event) {
        // After a refresh, the quotation connection gets the new access token, as in the login and
        // connect handlers.
        if(SessionManager.getDefault().isLogin()){
            TokenInfo info = SessionManager.getDefault().getUserToken();
            QuotationManager.getInstance().bindUserInfo(info.getAccessToken());
        }
    }

}
