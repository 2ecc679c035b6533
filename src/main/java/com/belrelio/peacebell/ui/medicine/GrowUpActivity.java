package com.belrelio.peacebell.ui.medicine;

import com.belrelio.peacebell.ui.base.BaseActivity;

/**
 * 新增地点
 */
public class GrowUpActivity extends BaseActivity {

    @Override
    protected String getPageTitle() {
        return "新增地点";
    }
}
