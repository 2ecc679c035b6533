/*
 * Screen titled 新增子设备; the rest of its behaviour comes from BaseActivity.
 */
package com.belrelio.peacebell.ui.medicine;

import com.belrelio.peacebell.ui.base.BaseActivity;

/**
 * 新增子设备
 */
public class GrowUpChildrenActivity extends BaseActivity {

    @Override
    protected String getPageTitle() {
        return "新增子设备";
    }
}
