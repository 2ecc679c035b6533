/*
 * onCreate builds a BoxPresenter for this screen and wires the affirm button. A blank name shows a
 * toast; otherwise the trimmed name goes to addPosition. Only onPositionAdded acts, by closing the
 * screen; the other BoxView callbacks exist because the interface requires them.
 */
package com.belrelio.peacebell.ui.medicine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;
import com.belrelio.peacebell.ui.medicine.presenter.BoxPresenter;
import com.belrelio.peacebell.ui.medicine.presenter.BoxView;
import com.belrelio.peacebell.utils.StringUtils;

/**
 * 新增地点: saves one more of the user's places, as the sub-device popup's own form does; the
 * popup reads the places again when it next opens.
 */
public class GrowUpActivity extends BaseActivity implements BoxView {

    private BoxPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_up);
        // Made before the click listener is set, so a tap can never reach a null presenter.
        presenter = new BoxPresenter(this);
        EditText adssName = findViewById(R.id.adss_name);
        findViewById(R.id.affirm).setOnClickListener(v -> {
            // Checks the trimmed text, so a name of only spaces, such as "   ", counts as empty
            // and no request is sent.
            if (StringUtils.isEmpty(adssName.getText().toString().trim())) {
                Toast.makeText(this, "地点名称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The text is read and trimmed again at send time; with no edit in between it equals
            // the checked value, so " Home " is sent as "Home".
            presenter.addPosition(adssName.getText().toString().trim());
        });
    }

    @Override
    protected String getPageTitle() {
        return "新增地点";
    }

    @Override
    public void onPositionAdded(AddPositionRsp rsp) {
        // Finishing returns to the previous screen; the reply itself is not read.
        finish();
    }

    /**
     * The remaining BoxView callbacks are not used by this screen and are left empty.
     */
    @Override
    public void onBoxAdded(ResponseWrapper wrapper) {
    }

    @Override
    public void onPositionListLoaded(ResponseWrapper wrapper) {
    }

    @Override
    public void onDataLoaded(String data) {
    }

    @Override
    public void onBoxReAudited(ResponseWrapper wrapper) {
    }

    @Override
    public void onBoxDeleted(ResponseWrapper wrapper) {
    }

    @Override
    public void onBoxUnbound(AddPositionRsp rsp) {
    }

    @Override
    public void onBoxFetched(String json) {
    }

    @Override
    public void onBoxNameUpdated(UpdateBoxNameRsp rsp) {
    }
}
