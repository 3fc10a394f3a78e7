// Stand-in for XG push (com.tencent.android.tpush, not served by any registry), written for this project from its callers.
package com.tencent.android.tpush;

/**
 * 信鸽操作结果回调
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
