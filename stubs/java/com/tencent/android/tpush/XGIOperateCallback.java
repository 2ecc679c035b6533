// A stand-in for an unserved library (Tencent XG push's operation callback); own code written from the callers.
package com.tencent.android.tpush;

/** Outcome of a push operation. */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
