/*
 * Lets the user set up a reminder bell for one box: an every-day or specific-dates schedule, a
 * start and end time of day, and an on/off switch. onCreate parses the box from the intent's
 * "data" JSON, wires the views the binding class assigned, and requests the bell for the box's sn.
 * onBellListLoaded then takes the bell JSON and fills the checkboxes, calendar and time texts,
 * showing or hiding the sections. Times are picked on an hour-minute wheel. The save click checks
 * the form and sends a SaveBellReq built from the loaded record's id and sn plus the current
 * views, and a successful save sets RESULT_OK for the caller.
 */
package com.belrelio.peacebell.ui.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.belrelio.peacebell.ui.home.view.CustomSwitch;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;
import com.belrelio.peacebell.ui.settings.mvp.SettingsPresenter;
import com.belrelio.peacebell.ui.settings.mvp.SettingsView;
import com.belrelio.peacebell.ui.settings.info.BellList;
import com.belrelio.peacebell.ui.settings.info.SaveBellReq;
import com.belrelio.peacebell.ui.settings.info.SaveBellRsp;
import com.belrelio.peacebell.ui.settings.view.CalendarBaseBlock;
import com.belrelio.peacebell.ui.settings.view.CalendarDay;
import com.belrelio.peacebell.ui.settings.view.MoreSelectCalendar;
import com.belrelio.peacebell.utils.DateUtils;
import com.belrelio.peacebell.utils.PreferenceUtils;
import com.belrelio.peacebell.utils.StringUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PeaceBellActivity extends BaseActivity implements SettingsView {
    /**
     * Every-day option: when checked the save sends bell type 2, otherwise 1.
     */
    CheckBox checkbox;
    /**
     * date_check is the specific-dates option (bell type 1), and saving with it checked needs at
     * least one calendar day; january and a_week are cleared by the reset click.
     */
    CheckBox date_check,january,a_week;
    /**
     * Hold the start and end times as HH:mm text; save and validation read them back from these
     * views.
     */
    TextView end_date_tv, start_date_tv;
    CustomSwitch ck_child_lock;
    /**
     * Set to 2 in onCreate and passed with every setChecked call on the switch.
     */
    int lockMode;
    SettingsPresenter presenter;
    private Medicinebox medicineBox;
    private float fontScale;
    /**
     * Last bell record loaded; save copies its id and sn, so onBellListLoaded must have run before
     * a save.
     */
    BellList bellList;
    /**
     * Multi-date calendar whose selected days carry a 0-based month, as Calendar does.
     */
    MoreSelectCalendar dld;
    TimePickerView timePicker;
    /**
     * The title is the box's name, so medicineBox must be parsed before the title is asked for.
     */
    @Override
    protected String getPageTitle() {
        return medicineBox.getName();
    }

    @Override
    public void onUpdateBoxNameResult(UpdateBoxNameRsp rsp) {

    }

    @Override
    public void onBellListLoaded(String json) {
        // Earlier picks are cleared first so a reload never stacks old days onto the new ones.
        dld.clearSelected();
        Gson gson=new Gson();
        bellList=gson.fromJson(json,BellList.class);
        // Type 1 means specific dates and type 2 every day; any other type leaves both checkboxes
        // as they were.
        if(bellList.getBellType()==1){
            checkbox.setChecked(false);
            date_check.setChecked(true);
            if(!(StringUtils.isEmpty(bellList.getBellDate()))){
                // Entries are comma-separated yyyy-MM-dd; split drops trailing empty strings, so
                // the trailing comma written by the save yields no empty entry.
                String[] ss=bellList.getBellDate().split(",");
                for (int i = 0; i <ss.length ; i++) {
                    String date=ss[i];
                    // Entries that DateUtils.isBefore reports as before today are skipped, so past
                    // days never show as selected.
                    if(!(DateUtils.isBefore(date, DateUtils.today()))) {
                        CalendarDay aDay = new CalendarDay();
                        try {
                            // Each part is parsed again from the same string; a month part of 03
                            // gives 3 from "MM", stored as 2 after the 0-based shift.
                            aDay.day = Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(date, "yyyy-MM-dd"), "dd"));
                            aDay.month = Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(date, "yyyy-MM-dd"), "MM")) - 1;
                            aDay.year = Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dld.addSelected(aDay);
                    }
                }
            }
        }else if(bellList.getBellType()==2){
            checkbox.setChecked(true);
            date_check.setChecked(false);
        }
        // The times are shown whatever the type or status.
        start_date_tv.setText(bellList.getStartTime());
        end_date_tv.setText(bellList.getEndTime());
        // Status 1 means the bell is on: the switch is set and the schedule, time and save
        // sections show, with the date layout shown only for type 1.
        if(bellList.getStatus()==1) {
            ck_child_lock.setChecked(true,lockMode);
            findViewById(R.id.rela_upput).setVisibility(View.VISIBLE);
            findViewById(R.id.punch_the_clock).setVisibility(View.VISIBLE);
            if(bellList.getBellType()==1) {
                findViewById(R.id.layout_date).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.layout_date).setVisibility(View.GONE);
            }
            findViewById(R.id.drug_administration).setVisibility(View.VISIBLE);
        }else {
            ck_child_lock.setChecked(false,lockMode);
            findViewById(R.id.rela_upput).setVisibility(View.GONE);
            findViewById(R.id.punch_the_clock).setVisibility(View.GONE);
            findViewById(R.id.drug_administration).setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on view id; the binding class looks up these five ids under the description
     * "method 'onClick'".
     */
    public  void onClick(View view){
        int id=view.getId();
        switch (id){
            case R.id.end_date:
                showDatePicker(end_date_tv);
                break;
            case R.id.start_date:
                showDatePicker(start_date_tv);
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.drug_administration:
                // Checks run in order: start time, end time, their order, then dates; the first
                // failure shows a toast and returns without saving.
                if(!(DateUtils.isValidTime(start_date_tv.getText().toString()))){
                    Toast.makeText(PeaceBellActivity.this,"请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!(DateUtils.isValidTime(end_date_tv.getText().toString()))){
                    Toast.makeText(PeaceBellActivity.this,"请选择结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Equal start and end times pass; otherwise DateUtils.isTimeBefore must accept
                // start before end.
                if(!((start_date_tv.getText().toString()).equals(end_date_tv.getText().toString()))) {
                    if (!(DateUtils.isTimeBefore(start_date_tv.getText().toString(), end_date_tv.getText().toString()))) {
                        Toast.makeText(PeaceBellActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Days are required only in specific-dates mode.
                if(date_check.isChecked()){
                    if(dld.getList().size()==0){
                        Toast.makeText(PeaceBellActivity.this,"请选择日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // 选中的日期拼成 yyyy-MM-dd 并以逗号分隔
                String bellDate="";
                // Month is stored 0-based, so it is shifted by one before padding: month 0, day 7
                // becomes "-01-07", and every entry, the last included, ends with a comma. The
                // string is built from the calendar whatever bell type is checked.
                for (int i=0;i<dld.getList().size();i++){
                    String bellDateMoth="";
                    String bellDateDay="";
                    if((dld.getList().get(i).month+1)<10){
                        bellDateMoth="0"+(dld.getList().get(i).month+1);
                    }else{
                        bellDateMoth=""+(dld.getList().get(i).month+1);
                    }
                    if(dld.getList().get(i).day<10){
                        bellDateDay="0"+dld.getList().get(i).day;
                    }else {
                        bellDateDay=""+dld.getList().get(i).day;
                    }
                    String date=dld.getList().get(i).year+"-"+bellDateMoth+"-"+bellDateDay;
                    bellDate=bellDate+date+",";
                }
                SaveBellReq saveBellReq=new SaveBellReq();
                saveBellReq.setId(bellList.getId());
                saveBellReq.setBellDate(bellDate);
                // Type follows the every-day checkbox alone: checked sends 2, anything else 1.
                saveBellReq.setBellType(checkbox.isChecked() ? 2 : 1);
                saveBellReq.setEndTime(end_date_tv.getText().toString());
                saveBellReq.setStartTime(start_date_tv.getText().toString());
                // Saving always sends status 1, the on state.
                saveBellReq.setStatus(1);
                saveBellReq.setSn(bellList.getSn());
                presenter.saveBell(saveBellReq);
                break;
            case R.id.resetting:
                // Moves the calendar to today's year and 0-based month, matching CalendarDay, then
                // clears every pick and both period boxes.
                int moth = 0;
                int year=0;
                try {
                    moth = Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(DateUtils.today(), "yyyy-MM-dd"), "MM")) - 1;
                    year=Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(DateUtils.today(), "yyyy-MM-dd"), "yyyy"));
                    dld.showMonth(year,moth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dld.clearSelected();
                a_week.setChecked(false);
                january.setChecked(false);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The box is parsed before super.onCreate so getPageTitle can read its name from then on.
        Gson gson = new Gson();
        medicineBox = gson.fromJson(getIntent().getStringExtra("data"), Medicinebox.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peace_bell);
        ButterKnife.bind(this);
        presenter = new SettingsPresenter(this);
        // Font scale defaults to 0.0f when unset; only the exact value 1.375, which a float holds
        // exactly, picks check_peace_1, and every other value picks check_peace.
        fontScale = (float) PreferenceUtils.get(this, "字体大小调整", 0.0f);
        dld.setBaseBlock(new CalendarBaseBlock());
        // The switch starts off in mode 2 until the loaded record sets it.
        lockMode= 2;
        ck_child_lock.setChecked(false,lockMode);
        presenter.loadBellList(medicineBox.getSn());
        ck_child_lock.setOnCheckedChangeListener(new SwitchStateListener(this));
        checkbox.setOnCheckedChangeListener(new EveryDayCheckListener(this));
        date_check.setOnCheckedChangeListener(new SpecifiedDatesCheckListener(this));
        if (fontScale == 1.375){
            checkbox.setButtonDrawable(R.drawable.bg_transparent);
            // The default button is made transparent and this drawable is drawn on the left at its
            // minimum size with 10 px padding instead; date_check gets the same treatment.
            Drawable drawable = getResources().getDrawable(R.drawable.check_peace_1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            checkbox.setCompoundDrawables(drawable, null, null, null);
            checkbox.setCompoundDrawablePadding(10);

            date_check.setButtonDrawable(R.drawable.bg_transparent);
            Drawable dateCheckDrawable = getResources().getDrawable(R.drawable.check_peace_1);
            dateCheckDrawable.setBounds(0, 0, dateCheckDrawable.getMinimumWidth(), dateCheckDrawable.getMinimumHeight());
            date_check.setCompoundDrawables(dateCheckDrawable, null, null, null);
            date_check.setCompoundDrawablePadding(10);


        }
        else{
            checkbox.setButtonDrawable(R.drawable.bg_transparent);
            Drawable drawable = getResources().getDrawable(R.drawable.check_peace);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            checkbox.setCompoundDrawables(drawable, null, null, null);
            checkbox.setCompoundDrawablePadding(10);

            date_check.setButtonDrawable(R.drawable.bg_transparent);
            Drawable dateCheckDrawable = getResources().getDrawable(R.drawable.check_peace);
            dateCheckDrawable.setBounds(0, 0, dateCheckDrawable.getMinimumWidth(), dateCheckDrawable.getMinimumHeight());
            date_check.setCompoundDrawables(dateCheckDrawable, null, null, null);
            date_check.setCompoundDrawablePadding(10);
        }
        a_week.setOnCheckedChangeListener(new OneWeekCheckListener(this));
        january.setOnCheckedChangeListener(new OneMonthCheckListener(this));

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 供时间选择监听器格式化所选时间
     */
    static String formatTimeFor(PeaceBellActivity activity, Date date) {
        // Package-level static bridge so other classes here can reach the private formatTime.
        return activity.formatTime(date);
    }

    @Override
    public void onSaveBellSuccess(SaveBellRsp rsp) {
        // RESULT_OK tells the launching screen the bell was saved; the screen then passes 500 ms
        // to finishDelayed.
        Toast.makeText(PeaceBellActivity.this,"操作成功！", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finishDelayed(500L);
    }


    /**
     * Builds a new picker on each call, starting at the current time; the chosen time goes to
     * DateSelectListener along with the TextView to fill.
     */
    private void showDatePicker(final TextView text) {
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so the month arguments of both range ends are one below the
        // calendar month.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // In this picker library the type flags are year, month, day, hour, minute, second, so
        // only the hour and minute wheels show.
        timePicker = new TimePickerBuilder(this, new DateSelectListener(this, text))
                .setTextColorCenter(getResources().getColor(R.color.font_color_content)).setTextColorOut(getResources().getColor(R.color.time_color)).setDate(selectedDate).setItemVisibleCount(4).setRangDate(startDate,endDate).setLayoutRes(R.layout.pickerview_custom_time, new PickerViewListener(this)).setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.0F)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .build();
        timePicker.show();
    }

    /**
     * 格式化时间
     */
    private String formatTime(Date date) {
        // Logs the epoch millis, then formats as 24-hour HH:mm in the default time zone, so 9:05
        // pm becomes "21:05", the form the save checks read back.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }
}
