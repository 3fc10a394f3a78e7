/*
 * Static helpers that open screens through ARouter; each one builds a path, attaches extras and
 * navigates. The extra keys and request codes written here must match what the target screens read
 * and what callers check in onActivityResultOK, so changing only one side breaks the hand-off.
 * Methods given an Activity can start a screen for a result, and routeToRegister checks its
 * Context to decide that. Several screens share one path and are told apart only by extras: home,
 * web, order detail and payment password.
 */
package com.bramerel.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bramerel.model.AddressInfo;
import com.bramerel.model.Area;
import com.bramerel.model.InoutFundParam;
import com.bramerel.model.MergeOrderInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationProductInfo;

/**
 * Opens the app's screens by the paths of their @Route.
 */
public final class AppRouter {

    /**
     * No instances; every member is static.
     */
    private AppRouter() {
    }

    public static void routeToMain(Context context, PopUpInfo popUpInfo) {
        // The PopUpInfo goes under the key task for the home screen to read.
        ARouter.getInstance().build("/ebec/home").withParcelable("task", popUpInfo).navigation(context);
    }

    public static void routeToMainByPosition(Context context, int position) {
        // The same home path, with an int position extra instead; routeToBill uses the same key
        // name for its own screen.
        ARouter.getInstance().build("/ebec/home").withInt("position", position).navigation(context);
    }

    public static void routeToNewUserStudy(Context context) {
        ARouter.getInstance().build("/other/study").navigation(context);
    }

    public static void routeToMain(Context context) {
        ARouter.getInstance().build("/ebec/home").navigation(context);
    }

    public static void navigation(Activity activity, String path) {
        // Opens whatever path the caller passes, with no extras, using the Activity as the
        // navigation context.
        ARouter.getInstance().build(path).navigation(activity);
    }

    public static void routeToLogin(Activity activity) {
        ARouter.getInstance().build("/login/index").navigation(activity);
    }

    public static void routeToLogin(Activity activity, int requestCode) {
        // requestCode comes back in the activity's onActivityResult; under BasicActivity it
        // reaches onActivityResultOK only with RESULT_OK.
        ARouter.getInstance().build("/login/index").navigation(activity, requestCode);
    }

    /**
     * Login that only returns to the caller instead of opening the main screen.
     */
    public static void routeToLoginJustReturn(Activity activity) {
        // Only this overload sends justReturn; the others leave that extra out, so the login
        // screen falls back to its own default.
        ARouter.getInstance().build("/login/index").withBoolean("justReturn", true).navigation(activity);
    }

    /**
     * From a screen it opens for a result, so that the screen can close once registered.
     */
    public static void routeToRegister(Context context) {
        // Only an Activity can start a screen for a result, so any other Context opens
        // registration with no answer coming back.
        if (context instanceof Activity) {
            // 1001 is also the request code routeToSetPayPwd uses, so a screen that opens both
            // must tell the answers apart by other means.
            ARouter.getInstance().build("/user/register/index").navigation((Activity) context, 1001);
        } else {
            ARouter.getInstance().build("/user/register/index").navigation(context);
        }
    }

    public static void routeToResetPassword(Context context) {
        ARouter.getInstance().build("/user/reset/password").navigation(context);
    }

    public static void routeToGuideTrade(Context context) {
        ARouter.getInstance().build("/user/register/guide").navigation(context);
    }

    public static void routeToNameAuth(Context context) {
        ARouter.getInstance().build("/user/nameAuth").navigation(context);
    }

    public static void routeToNameAuthStatus(Context context, String name, String idCard) {
        // The name and id card go as string extras under the keys name and idCard.
        ARouter.getInstance().build("/user/nameAuthStatus").withString("name", name).withString("idCard", idCard).navigation(context);
    }

    public static void routeToRegisterSuccessStatus(Context context) {
        ARouter.getInstance().build("/user/register/success").navigation(context);
    }

    public static void routeToTrade(Context context, String productId, boolean canBack) {
        // canBack travels with the product id; the two-argument overload sends only the id.
        ARouter.getInstance().build("/product/trade").withString("productId", productId).withBoolean("canBack", canBack).navigation(context);
    }

    public static void routeToWeb(Context context, String title, String url) {
        // The title uses the platform key Intent.EXTRA_TITLE while the url uses the custom key
        // ROUTER_EXTRA_URL, and the web screen must read both keys exactly as written.
        ARouter.getInstance().build("/home/web").withString(Intent.EXTRA_TITLE, title).withString("ROUTER_EXTRA_URL", url).navigation(context);
    }

    public static void routeToTicket(Context context) {
        ARouter.getInstance().build("/user/ticket").navigation(context);
    }

    public static void routeToWeb(Context context, String url) {
        // Url only; the web screen gets no title extra.
        ARouter.getInstance().build("/home/web").withString("ROUTER_EXTRA_URL", url).navigation(context);
    }

    public static void routeToNoTitleWeb(Context context, String url) {
        // The same web path and url key, with isShowTitle false and no title.
        ARouter.getInstance().build("/home/web").withBoolean("isShowTitle", false)
                .withString("ROUTER_EXTRA_URL", url).navigation(context);
    }

    public static void routeToSetting(Context context) {
        ARouter.getInstance().build("/home/setting").navigation(context);
    }

    public static void routeToAboutMe(Context context) {
        ARouter.getInstance().build("/setting/about").navigation(context);
    }

    public static void routeToFeedback(Context context) {
        ARouter.getInstance().build("/home/feedback").navigation(context);
    }

    public static void routeToNewsCenter(Context context) {
        ARouter.getInstance().build("/home/news").navigation(context);
    }

    public static void routeToRecharge(Context context) {
        ARouter.getInstance().build("/balance/recharge").navigation(context);
    }

    public static void routeToOrderCenter(Context context) {
        ARouter.getInstance().build("/goods/order").navigation(context);
    }

    public static void routeToTrade(Context context, String productId) {
        ARouter.getInstance().build("/product/trade").withString("productId", productId).navigation(context);
    }

    public static void routeToQuotationDetail(Context context, String productId) {
        ARouter.getInstance().build("/product/quotation/detail").withString("productId", productId).navigation(context);
    }

    /**
     * No area list screen yet: the route finds no target.
     */
    public static void routeToAreaList(Context context, Area area) {
        ARouter.getInstance().build("/product/area").withSerializable("area", area).navigation(context);
    }

    public static void routeToOrderDetailByRecord(Context context, OrderInfo orderInfo) {
        // Shares the detail path with routeToOrderDetail; only the type extra differs, 1 here and
        // 0 there.
        ARouter.getInstance().build("/order/detail").withParcelable("orderInfo", orderInfo).withInt("type", 1).navigation(context);
    }

    public static void routeToFundTurnover(Context context) {
        ARouter.getInstance().build("/order/turnover").navigation(context);
    }

    public static void routeToBill(Context context) {
        ARouter.getInstance().build("/order/bill").navigation(context);
    }

    public static void routeToBill(Context context, int position) {
        // The same bill path, with an int position extra added.
        ARouter.getInstance().build("/order/bill").withInt("position", position).navigation(context);
    }

    /**
     * The address book.
     */
    public static void routeToOrderAddress(Activity activity) {
        ARouter.getInstance().build("/user/address").navigation(activity);
    }

    public static void routeToMergeOrders(Context context) {
        ARouter.getInstance().build("/trade/merge/list").navigation(context);
    }

    /** Opened for a result: a successful set answers 1001 to the caller. */
    public static void routeToSetPayPwd(Activity activity) {
        ARouter.getInstance().build("/payment/password").withInt("type", 0).navigation(activity, 1001);
    }

    public static void routeToResPayPwd(Activity activity) {
        // The same password path with type 1 and no request code, so nothing comes back to the
        // caller.
        ARouter.getInstance().build("/payment/password").withInt("type", 1).navigation(activity);
    }

    public static void routeToWithdraw(Context context, String password, InoutFundParam param) {
        // The password travels as a string extra next to the Parcelable param, under the keys
        // password and param.
        ARouter.getInstance().build("/balance/withdraw").withString("password", password).withParcelable("param", param).navigation(context);
    }

    public static void routeRechargeWeb(Activity activity, InoutFundParam param) {
        // The fund web screen gets only the Parcelable param.
        ARouter.getInstance().build("/fund/web").withParcelable("param", param).navigation(activity);
    }

    public static void routeToMainByLogin(Context context) {
        // The home path with login set to true; the other home methods send no login extra.
        ARouter.getInstance().build("/ebec/home").withBoolean("login", true).navigation(context);
    }

    /**
     * The notice for users who may not order.
     */
    public static void routeToNotAllow(Context context) {
        ARouter.getInstance().build("/user/notAllow").navigation(context);
    }

    /**
     * The product's detail picture, full screen over the current screen.
     */
    public static void routeToProductDetail(Context context, ProductInfo productInfo) {
        // This shows a dialog fragment instead of routing, which needs a FragmentActivity's
        // fragment manager, so any other Context does nothing. productInfo is read before showing
        // and must not be null.
        if (context instanceof FragmentActivity) {
            FullScreenImageFragment.newInstance(productInfo.getProductDetails(), 0)
                    .show(((FragmentActivity) context).getSupportFragmentManager(), "productDetail");
        }
    }

    public static void routeToSettlement(Activity activity, OrderInfo orderInfo) {
        ARouter.getInstance().build("/settlement/home").withParcelable("orderInfo", orderInfo).navigation(activity);
    }

    public static void routeToPriceRemind(Context context, QuotationProductInfo quotationInfo) {
        // The remind screen gets the quotation as a Parcelable under quotationInfo.
        ARouter.getInstance().build("/goods/remind").withParcelable("quotationInfo", quotationInfo).navigation(context);
    }

    public static void routeToOrderDetail(Context context, OrderInfo orderInfo) {
        ARouter.getInstance().build("/order/detail").withParcelable("orderInfo", orderInfo).withInt("type", 0).navigation(context);
    }

    public static void routeToSettlementStatus(Context context, OrderInfo orderInfo, String time, String status) {
        // time and status are passed as ready-made strings; nothing is formatted here.
        ARouter.getInstance().build("/settlement/status").withParcelable("orderInfo", orderInfo)
                .withString("time", time).withString("status", status).navigation(context);
    }

    public static void routeToMergeOrderDetail(Context context, MergeOrderInfo mergeOrderInfo) {
        ARouter.getInstance().build("/trade/merge/detail").withParcelable("mergeOrderInfo", mergeOrderInfo).navigation(context);
    }

    /**
     * The address book; with select, a tapped address comes back as result 103 with extra "data".
     */
    public static void routeToOrderAddress(Activity activity, boolean select) {
        // 103 is also the request code of routeToEditAddress, so onActivityResultOK sees the same
        // code from both screens, and both return the address under data.
        ARouter.getInstance().build("/user/address").withBoolean("select", select).navigation(activity, 103);
    }

    /**
     * A new address (isAdd) or the given one to edit; the saved address comes back as result 103
     * with extra "data".
     */
    public static void routeToEditAddress(Activity activity, AddressInfo addressInfo, boolean isAdd) {
        // The address travels as a Parcelable under addressInfo, together with the isAdd flag.
        ARouter.getInstance().build("/user/address/edit").withParcelable("addressInfo", addressInfo)
                .withBoolean("isAdd", isAdd).navigation(activity, 103);
    }
}
