/*
 * Runs the full-screen launch screen. It reads a cached pop-up advert and shows it for its
 * configured duration, or else plays a fade-and-spin logo animation, and then moves on to the main
 * screen. The app key request started in onCreate gates every exit, because routeToMain does
 * nothing while ApiConstant.APP_U_KEY_VALUE is null. When that request answers, it refreshes the
 * cached advert through the presenter and then either runs a deferred advert click or routes on,
 * if the animation or timer has already finished. A failed request shows a dialog that exits the
 * process.
 */
package com.bramerel.ebec.welcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.home.Rotate3dAnimation;
import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.EbecCrashException;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.TwinkleInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.GlideApp;
import com.bramerel.sdk.Empty;
import com.bramerel.ui.AppUI;
import com.blankj.utilcode.utils.SPUtils;
import com.google.gson.Gson;
import com.quaridor.dragonmall.R;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends BasicActivity implements WelcomeContract.View {
    public static final int SECONDS = 2;
    @BindView(com.bramerel.pay.R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(com.bramerel.ui.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.iv_advertise)
    ImageView mIvAdvertise;
    /**
     * Set when the logo animation or the advert timer ends, so a key response that arrives later
     * knows it may route on.
     */
    public boolean mIsAnimFinish;
    private Gson mGson;
    /**
     * Subscription of the advert display timer; FlashImageRunnable and onDestroy dispose it.
     */
    private Disposable mDisposable;
    /**
     * Holds an advert click made before the key or pop-up was ready; the key response runs it.
     */
    private Runnable mFlashImageTask;
    /**
     * Pending key request, cancelled in onDestroy if still live.
     */
    private Call<Empty> mAppKeyCall;
    /**
     * Pop-up chosen from the cached TwinkleInfo; when it is non-null with a picture URL, the
     * advert path is taken instead of the logo.
     */
    private PopUpInfo mPopUpInfo;

    WelcomeContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏请求在setContentView之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        mPresenter = inject(WelcomeContract.Presenter.class);

        mGson = new Gson();

        //读取特效显示状态缓存
        initTwinkleInfo();
        // The key request starts before either display path, so its answer can arrive while the
        // advert or animation is still running.
        getAppKey();
        if (mPopUpInfo != null && !TextUtils.isEmpty(mPopUpInfo.getPicUrl())) {
            showFlashImage();
        } else {
            showLogo();
        }
    }

    private void initTwinkleInfo() {
        // These are the same "welcome" preferences and KEY_TWINKLE key that
        // WelcomePresenterImpl.saveTwinkleInfo writes, so the advert shown is the one fetched on
        // an earlier launch.
        SPUtils sp = new SPUtils("welcome");
        String json = sp.getString("KEY_TWINKLE");
        if (json != null) {
            TwinkleInfo twinkleInfo = mGson.fromJson(json, TwinkleInfo.class);
            boolean isLogin = SessionManager.getDefault().isLogin();
            PopUpInfo loginInfo = twinkleInfo.getLogin();
            PopUpInfo unLogin = twinkleInfo.getUnLogin();
            PopUpInfo popUpInfoAll = twinkleInfo.getAll();
            // The "all" entry is checked last, so it overrides the login-specific choice: a
            // logged-in user whose login and all entries both have isShow 1 gets the all entry. An
            // entry counts only when isShow equals 1; with none, mPopUpInfo stays null and the
            // logo is shown.
            if(isLogin) {
                if(loginInfo != null && loginInfo.getIsShow() == 1) {
                    this.mPopUpInfo = loginInfo;
                }
            }
            if(!isLogin) {
                if(unLogin != null && unLogin.getIsShow() == 1) {
                    this.mPopUpInfo = unLogin;
                }
            }
            if(popUpInfoAll != null && popUpInfoAll.getIsShow() == 1) {
                this.mPopUpInfo = popUpInfoAll;
            }
        }
    }

    private void showFlashImage() {
        mMainLayout.setVisibility(View.GONE);
        mIvAdvertise.setVisibility(View.VISIBLE);
        GlideApp.with(mIvAdvertise).load(mPopUpInfo.getPicUrl()).into(mIvAdvertise);
        // The advert stays for getDuration seconds. On completion the timer marks the display
        // finished and tries to route on, which still waits for the key if it has not arrived.
        Observable.timer(mPopUpInfo.getDuration(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mIsAnimFinish = true;
                        routeToMain();
                    }
                });


    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    /**
     * 获取appKey
     */
    public void getAppKey() {
        // The request is made only when no key is held; with a key already present nothing is
        // enqueued, and the exits call routeToMain directly.
        if (ApiConstant.APP_U_KEY_VALUE == null) {
            mAppKeyCall = ApiFactory.getInstance().getTokenApi().getAppKey();
            mAppKeyCall.enqueue(new Callback<Empty>() {
                @Override
                public void onResponse(Call<Empty> call, Response<Empty> response) {
                    mPresenter.updateAdvertise();
                    // A deferred advert click takes precedence over routing after a finished
                    // animation or timer.
                    if (mFlashImageTask != null) {
                        runOnUiThread(mFlashImageTask);
                    } else if (mIsAnimFinish) {
                        routeToMain();
                    }

                }

                @Override
                public void onFailure(Call<Empty> call, Throwable t) {
                    // The failure is posted to the crash reporter as a caught exception. The
                    // dialog offers only an exit button, which finishes the activity and ends the
                    // process with System.exit(0).
                    if (t != null) {
                        t.printStackTrace();
                        CrashReport.postCatchedException(new EbecCrashException("启动页获取APPKEY异常！",t));
                    }
                    new DialogBuilder(WelcomeActivity.this)
                            .setMessage("获取AppKey错误，请退出后重新打开应用。")
                            .positiveButtonText("退出程序")
                            .positiveButtonClickListener(new IAppDialogClickListener() {
                                @Override
                                public void onClick(IAppDialog dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                    System.exit(0);
                                }
                            })
                            .show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //只要调用了AppUI.loading()，就需要在对应的生命周期销毁。
        AppUI.dismiss();
        if (mAppKeyCall != null && !mAppKeyCall.isCanceled()) {
            mAppKeyCall.cancel();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }


    private void showLogo() {
        mMainLayout.setVisibility(View.VISIBLE);
        mIvAdvertise.setVisibility(View.GONE);
        // Posting the start lets mIvLogo be laid out first, since startAnimate reads its width and
        // height for the rotation centre.
        mIvLogo.post(new Runnable() {
            @Override
            public void run() {
                startAnimate();
            }
        });
    }

    private void startAnimate() {
        AnimationSet animationSet = new AnimationSet(true);
        // Fades from transparent to opaque over the first 1000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);

        final float centerX = mIvLogo.getWidth() / 2.0f;
        final float centerY = mIvLogo.getHeight() / 2.0f;
        float depthZ = 0.0f;

        // After the fade, a 360-degree turn about the Y axis through the logo centre starts at
        // 1000 ms and lasts 2000 ms, so the set ends at about 3000 ms. A logo 200 px wide and 100
        // px high turns around (100, 50).
        final Rotate3dAnimation rotate3dAnimationX = new Rotate3dAnimation(0, 360, centerX, centerY, depthZ, Rotate3dAnimation.ROTATE_Y_AXIS, true);
        rotate3dAnimationX.setInterpolator(new LinearInterpolator());
        rotate3dAnimationX.setDuration(2000);//设置动画持续时间
        rotate3dAnimationX.setStartOffset(1000);
        animationSet.addAnimation(rotate3dAnimationX);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fires when the whole set, including the spin, has ended.
                mIsAnimFinish = true;
                routeToMain();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mIvLogo.startAnimation(animationSet);
        // The name text runs the same fade object, so it fades in with the logo but does not spin.
        mTvName.startAnimation(alphaAnimation);
    }

    private void routeToMain() {
        // Without a key this returns without finishing, leaving the key response to call it again
        // once mIsAnimFinish is set.
        if (ApiConstant.APP_U_KEY_VALUE != null) {
            // The "init" flag lives in preferences named after this class. The first routed launch
            // sets it and opens the new-user guide; later launches open the main screen at
            // position 2.
            SPUtils sp = new SPUtils(getClass().getName());
            boolean isInit = sp.getBoolean("init");
            if (isInit) {
                AppRouter.routeToMainByPosition(this, 2);
            } else {
                sp.putBoolean("init", true);
                AppRouter.routeToNewUserStudy(this);
            }
            finish();
        }
    }

    @OnClick(R.id.iv_advertise)
    public void onViewClicked() {
        // Without a pop-up or a key, the first click is deferred into mFlashImageTask with a
        // loading indicator, and further clicks add nothing; otherwise the click runs at once.
        if (mPopUpInfo == null || ApiConstant.APP_U_KEY_VALUE == null) {
            if (mFlashImageTask == null) {
                mFlashImageTask = new FlashImageRunnable();
                AppUI.loading(this);
            }
        }else {
            runOnUiThread(new FlashImageRunnable());
        }
    }

    @Override
    public PopUpInfo getCachePopInfo() {
        return mPopUpInfo;
    }

    class FlashImageRunnable implements Runnable {
        @Override
        public void run() {
            // Routing with the pop-up happens only while the advert timer is still live, and
            // disposing it keeps the timer from routing a second time. If the timer has already
            // ended or never ran, the activity only finishes.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
                mDisposable = null;
                AppRouter.routeToMain(WelcomeActivity.this, mPopUpInfo);
            }
            finish();
        }
    }

}
