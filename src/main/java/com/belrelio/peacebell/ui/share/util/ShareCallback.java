/*
 * Callback that receives the platform and name when a share is reported.
 */
package com.belrelio.peacebell.ui.share.util;

import com.belrelio.peacebell.ui.share.info.SnsPlatform;

public interface ShareCallback {
    void onShareResult(SnsPlatform platform, String name);
}
