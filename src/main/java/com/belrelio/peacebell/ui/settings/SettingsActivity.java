/*
 * Shows settings for one box whose JSON arrives as the intent's "data" extra: a volume seek bar,
 * six light colours, panels that expand and collapse, and entries to other screens. onCreate
 * parses the box, marks the label for its light code and sets the seek bar to its volume before
 * attaching the listener. A colour click marks that colour alone and calls
 * SettingsPresenter.updateBox with the box's position, sn and name plus the chosen code and
 * current seek progress. The follow, bell and sub-equipment screens get the same box JSON and are
 * started for a result with request code 100.
 */
package com.belrelio.peacebell.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.family.FollowPeopleActivity;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.belrelio.peacebell.ui.medicine.SubequipmentActivity;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;
import com.belrelio.peacebell.ui.settings.mvp.SettingsPresenter;
import com.belrelio.peacebell.ui.settings.mvp.SettingsView;
import com.belrelio.peacebell.ui.settings.info.SaveBellRsp;
import com.belrelio.peacebell.ui.share.ShareInvitationActivity;
import com.google.gson.Gson;
import com.warkiz.widget.IndicatorSeekBar;

public class SettingsActivity extends BaseActivity implements SettingsView {
    Medicinebox medicineBox;
    /**
     * Light code "1" to "6" last picked here; only a colour click sets it, never the box.
     */
    String lightCode;
    SettingsPresenter presenter;
    @Override
    protected String getPageTitle() {
        return "设置";
    }

    @Override
    public void onSaveBellSuccess(SaveBellRsp rsp) {

    }

    @Override
    public void onBellListLoaded(String json) {

    }

    /**
     * Its progress is sent as the volume in every colour update.
     */
    IndicatorSeekBar seekBar;
    /**
     * Colour labels; after a colour click exactly one shows "已选" and the other five are blank.
     */
    TextView  color_1;
    TextView  color_2;
    TextView  color_3;
    TextView  color_4;
    TextView  color_5;
    TextView  color_6;


    @Override
    public void onUpdateBoxNameResult(UpdateBoxNameRsp rsp) {
        // Shows a short success toast; the screen stays open.
        Toast.makeText(SettingsActivity.this,"操作成功", Toast.LENGTH_SHORT).show();

    }

    /**
     * Dispatches on view id; ids not listed do nothing.
     */
    public  void onClick(View view){
        int id=view.getId();
        switch (id){
            case R.id.follow_people:
                Intent followPeopleIntent = new Intent(this, FollowPeopleActivity.class);
                followPeopleIntent.putExtra("data",new Gson().toJson(medicineBox));
                // All three launched screens share request code 100, so the code alone does not
                // tell which one returned.
                startActivityForResult(followPeopleIntent, 100);
                break;
            // protocols and volume_rl swap which of the protocols row and the scale_volume panel
            // is visible; ambient_lighting and ambient_lighting_rl do the same with select_color.
            case R.id.protocols:
                findViewById(R.id.protocols).setVisibility(View.GONE);
                findViewById(R.id.scale_volume).setVisibility(View.VISIBLE);
                break;
            case R.id.volume_rl:
                findViewById(R.id.protocols).setVisibility(View.VISIBLE);
                findViewById(R.id.scale_volume).setVisibility(View.GONE);
                break;
            case R.id.ambient_lighting:
                findViewById(R.id.select_color).setVisibility(View.VISIBLE);
                findViewById(R.id.ambient_lighting).setVisibility(View.GONE);
                break;
            case R.id.ambient_lighting_rl:
                findViewById(R.id.select_color).setVisibility(View.GONE);
                findViewById(R.id.ambient_lighting).setVisibility(View.VISIBLE);
                break;
            case R.id.invitation_code:
                // Starts with no extras and no result request.
                startActivity(new Intent(SettingsActivity.this, ShareInvitationActivity.class));
                break;
            case R.id.ping_setting:
                Intent peaceBellIntent = new Intent(this, PeaceBellActivity.class);
                // PeaceBellActivity parses this same extra in onCreate and sets RESULT_OK after a
                // successful save.
                peaceBellIntent.putExtra("data", new Gson().toJson(medicineBox));
                startActivityForResult(peaceBellIntent, 100);
                break;
            case R.id.subequipment:
                Intent sub = new Intent(this, SubequipmentActivity.class);
                sub.putExtra("data", new Gson().toJson(medicineBox));
                startActivityForResult(sub, 100);
                break;
            // For example color_3 sets code "3", shows "已选" on color_3 only, and sends updateBox
            // with "3" and the seek bar's current progress; medicineBox is not changed, so its
            // light code stays as received.
            case R.id.color_1:
                lightCode="1";
                color_1.setText("已选");
                color_2.setText("");
                color_3.setText("");
                color_4.setText("");
                color_5.setText("");
                color_6.setText("");
                presenter.updateBox(medicineBox.getPosition(), medicineBox.getSn(), medicineBox.getName(), lightCode, seekBar.getProgress());
                break;
            case R.id.color_2:
                lightCode="2";
                color_1.setText("");
                color_2.setText("已选");
                color_3.setText("");
                color_4.setText("");
                color_5.setText("");
                color_6.setText("");
                presenter.updateBox(medicineBox.getPosition(), medicineBox.getSn(), medicineBox.getName(), lightCode, seekBar.getProgress());
                break;
            case R.id.color_3:
                lightCode="3";
                color_1.setText("");
                color_2.setText("");
                color_3.setText("已选");
                color_4.setText("");
                color_5.setText("");
                color_6.setText("");
                presenter.updateBox(medicineBox.getPosition(), medicineBox.getSn(), medicineBox.getName(), lightCode, seekBar.getProgress());
                break;
            case R.id.color_4:
                lightCode="4";
                color_1.setText("");
                color_2.setText("");
                color_3.setText("");
                color_4.setText("已选");
                color_5.setText("");
                color_6.setText("");
                presenter.updateBox(medicineBox.getPosition(), medicineBox.getSn(), medicineBox.getName(), lightCode, seekBar.getProgress());
                break;
            case R.id.color_5:
                lightCode="5";
                color_1.setText("");
                color_2.setText("");
                color_3.setText("");
                color_4.setText("");
                color_5.setText("已选");
                color_6.setText("");
                presenter.updateBox(medicineBox.getPosition(), medicineBox.getSn(), medicineBox.getName(), lightCode, seekBar.getProgress());
                break;
            case R.id.color_6:
                lightCode="6";
                color_1.setText("");
                color_2.setText("");
                color_3.setText("");
                color_4.setText("");
                color_5.setText("");
                color_6.setText("已选");
                presenter.updateBox(medicineBox.getPosition(), medicineBox.getSn(), medicineBox.getName(), lightCode, seekBar.getProgress());
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        presenter = new SettingsPresenter(this);
        // The box must be parsed before its light code and volume are read below.
        medicineBox = new Gson().fromJson(getIntent().getStringExtra("data"), Medicinebox.class);
        // A code outside "1" to "6" leaves every label blank.
        if(medicineBox.getLightCode().equals("1")){
            color_1.setText("已选");
        }else if(medicineBox.getLightCode().equals("2")){
            color_2.setText("已选");
        }else if(medicineBox.getLightCode().equals("3")){
            color_3.setText("已选");
        }else if(medicineBox.getLightCode().equals("4")){
            color_4.setText("已选");
        }else if(medicineBox.getLightCode().equals("5")){
            color_5.setText("已选");
        }else if(medicineBox.getLightCode().equals("6")){
            color_6.setText("已选");
        }
        // Set before the listener is attached, so SeekBarChangeListener does not see this
        // initial value.
        seekBar.setProgress(medicineBox.getVolume());
        seekBar.setOnSeekChangeListener(new SeekBarChangeListener(this));
    }
}
