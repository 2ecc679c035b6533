// A stand-in for an unserved library (Tencent XG push manager); own code written from the callers.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the push registration in this process: registerPush hands out a device token (the same
 * one for every later call) and upsertAccounts records the accounts bound to it.
 */
public class XGPushManager {
    private static final Map<String, Integer> accounts = new LinkedHashMap<>();
    private static String deviceToken;

    public enum AccountType {
        UNKNOWN(0);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class AccountInfo {
        final int accountType;
        final String account;

        public AccountInfo(int accountType, String account) {
            this.accountType = accountType;
            this.account = account;
        }
    }

    /**
     * The token here is a random value made on the device and handed to the callback at once,
     * unlike the XG SDK, which gets it from its push server.
     */
    public static synchronized void registerPush(Context context, XGIOperateCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) {
            callback.onSuccess(deviceToken, 0);
        }
    }

    public static synchronized void upsertAccounts(Context context, List<AccountInfo> accountInfoList,
                                                   XGIOperateCallback callback) {
        if (accountInfoList != null) {
            for (AccountInfo info : accountInfoList) {
                if (info == null || info.account == null || info.account.isEmpty()) {
                    if (callback != null) {
                        callback.onFail(null, 2, "account is empty");
                    }
                    return;
                }
            }
            for (AccountInfo info : accountInfoList) {
                accounts.put(info.account, info.accountType);
            }
        }
        if (callback != null) {
            callback.onSuccess(null, 0);
        }
    }
}
