/*
 * Drives a screen that creates or edits one diet record. initView reads the launch extras, loads
 * an existing record when the id is positive and fills the form. The user then sets the food,
 * amounts, unit, meal, date-time and note, and saveRecord checks them and either inserts or
 * updates through the DAO. One Calendar field holds the chosen moment: the date and time pickers
 * write into it, showDateTime renders it, and saveRecord takes the stored date, time and timestamp
 * from it. Food data can arrive as launch extras or from the food search screen, handled in
 * onActivityResult under request code 100; both routes use the same three extra keys.
 */
package com.weltario.pedometer.act.health;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.DietRecord;
import com.weltario.pedometer.util.DateUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.DietRecordDao;

import java.util.Calendar;
import java.util.Locale;

/**
 * 添加/编辑饮食记录页面
 */
public class AddDietRecordActivity extends AbsMActivity {

    @BindView(R.id.add_diet_iv_back)
    public ImageView ivBack;



    @BindView(R.id.add_diet_tv_title)
    public TextView tvTitle;

    // 饮食信息相关控件
    @BindView(R.id.add_diet_et_food_name)
    public EditText etFoodName;

    @BindView(R.id.add_diet_et_calories)
    public EditText etCalories;

    @BindView(R.id.add_diet_et_quantity)
    public EditText etQuantity;

    /**
     * Shows the unit. saveRecord reads this text back and uses "g" when it is empty.
     */
    @BindView(R.id.add_diet_tv_unit)
    public TextView tvUnit;

    @BindView(R.id.add_diet_ll_food_select)
    public LinearLayout llFoodSelect;

    @BindView(R.id.add_diet_ll_unit_select)
    public LinearLayout llUnitSelect;

    /**
     * getMealType reads the checked id from this group. With nothing checked it returns the snack
     * label.
     */
    @BindView(R.id.add_diet_rg_meal_type)
    public RadioGroup rgMealType;

    @BindView(R.id.add_diet_rb_breakfast)
    public RadioButton rbBreakfast;

    @BindView(R.id.add_diet_rb_lunch)
    public RadioButton rbLunch;

    @BindView(R.id.add_diet_rb_dinner)
    public RadioButton rbDinner;

    @BindView(R.id.add_diet_rb_snack)
    public RadioButton rbSnack;

    /**
     * This view and tvTime are both clickable and open the date and time pickers.
     */
    @BindView(R.id.add_diet_tv_date)
    public TextView tvDate;

    @BindView(R.id.add_diet_tv_time)
    public TextView tvTime;

    @BindView(R.id.add_diet_et_note)
    public EditText etNote;

    @BindView(R.id.add_diet_btn_save)
    public Button btnSave;

    // 数据访问对象
    public DietRecordDao dietDao;

    // 编辑模式的记录ID，-1表示新增模式
    public long recordId = -1;

    // 编辑模式下的原始记录
    public DietRecord editRecord;

    /**
     * The only source for the record's date and time. The pickers change only their own fields, so
     * the seconds and milliseconds from Calendar.getInstance stay in the saved timestamp.
     */
    public Calendar calendar;
    

    /**
     * 启动添加/编辑饮食记录Activity
     */
    public static void startActivity(Context context, long recordId) {
        Intent intent = new Intent(context, AddDietRecordActivity.class);
        // Any id not greater than zero, such as -1, opens the screen in add mode. initView reads
        // this same key back.
        intent.putExtra("RECORD_ID", recordId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_add_diet;
    }

    @Override
    public void initView() {
        // 设置透明状态栏
        RRStatusBarUtil.setTransparentForImageView(this, null);

        dietDao = DietRecordDao.getInstance(this);
        // Starts at the current moment. A new record keeps that moment unless a picker changes it.
        calendar = Calendar.getInstance();

        // 非编辑模式，初始化默认值
        recordId = -1;

        // 读取启动参数
        if (getIntent() != null) {
            // When the extra is missing the id is -1, which keeps add mode.
            recordId = getIntent().getLongExtra("RECORD_ID", -1);

            // 检查是否有选中的食物数据
            String foodName = getIntent().getStringExtra("FOOD_NAME");
            // A preselected food uses the same keys as a food search result. A calorie count of
            // zero or a missing one leaves the field empty.
            int calories = getIntent().getIntExtra("CALORIES", 0);
            String unit = getIntent().getStringExtra("UNIT");

            if (!TextUtils.isEmpty(foodName)) {
                etFoodName.setText(foodName);
            }
            if (calories > 0) {
                etCalories.setText(String.valueOf(calories));
            }
            if (!TextUtils.isEmpty(unit)) {
                tvUnit.setText(unit);
            }
        }

        // 编辑模式下加载记录数据
        if (recordId > 0) {
            // If this stays null, the branch below shows the add title and default values instead
            // of the edit form.
            editRecord = dietDao.getById(recordId);
        }

        // 显示日期和时间
        showDateTime();

        // 根据是否有编辑记录设置标题和填充数据
        if (editRecord != null) {
            tvTitle.setText("编辑饮食记录");
            // fillForm runs after the first showDateTime, so the edited record's parsed date-time
            // replaces the current-time display.
            fillForm();
        } else {
            tvTitle.setText("添加饮食记录");
            rbBreakfast.setChecked(true); // 默认选择早餐
        }
    }

    @Override
    public void initData() {
        // 数据初始化在initView中已完成
    }

    /**
     * 填充表单数据（编辑模式）
     */
    public final void fillForm() {
        // Needs editRecord to be non-null; initView calls this only when it is.
        etFoodName.setText(editRecord.getFoodName());
        etCalories.setText(String.valueOf(editRecord.getCalories()));
        etQuantity.setText(String.valueOf(editRecord.getQuantity()));
        tvUnit.setText(editRecord.getUnit());

        // Any meal label other than the three matched here, null included, checks the snack
        // button.
        String mealType = editRecord.getMealType();
        if ("早餐".equals(mealType)) {
            rbBreakfast.setChecked(true);
        } else if ("午餐".equals(mealType)) {
            rbLunch.setChecked(true);
        } else if ("晚餐".equals(mealType)) {
            rbDinner.setChecked(true);
        } else {
            rbSnack.setChecked(true);
        }

        // 设置日期时间
        if (!TextUtils.isEmpty(editRecord.getDate()) && !TextUtils.isEmpty(editRecord.getTime())) {
            try {
                // Date and time are stored as separate strings in the "yyyy-MM-dd" and "HH:mm"
                // patterns that saveRecord writes. They are joined with one space to match this
                // combined pattern.
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                calendar.setTime(sdf.parse(editRecord.getDate() + " " + editRecord.getTime()));
                showDateTime();
            } catch (Exception e) {
                // If parsing fails, calendar keeps the current time and the rest of the form still
                // fills.
                e.printStackTrace();
            }
        }

        // 设置备注
        if (!TextUtils.isEmpty(editRecord.getNote())) {
            etNote.setText(editRecord.getNote());
        }
    }

    /**
     * 保存饮食记录
     */
    public final void saveRecord() {
        // 验证输入
        String foodName = etFoodName.getText().toString().trim();
        // Each check shows a toast and returns before anything is written, so only the first
        // failing field is reported.
        if (TextUtils.isEmpty(foodName)) {
            Toast.makeText(this, "请输入食物名称", Toast.LENGTH_SHORT).show();
            return;
        }

        String caloriesStr = etCalories.getText().toString().trim();
        if (TextUtils.isEmpty(caloriesStr)) {
            Toast.makeText(this, "请输入热量", Toast.LENGTH_SHORT).show();
            return;
        }

        double calories;
        try {
            // Calories are parsed as a double even though preselected values arrive as int, so
            // decimal input such as 85.5 is accepted.
            calories = Double.parseDouble(caloriesStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入有效的热量值", Toast.LENGTH_SHORT).show();
            return;
        }
        // The accepted range is above 0 and at most 10000. For example, 0 and 10000.1 are rejected
        // and 10000 passes.
        if (calories <= 0 || calories > 10000) {
            Toast.makeText(this, "热量值超出合理范围", Toast.LENGTH_SHORT).show();
            return;
        }

        String quantityStr = etQuantity.getText().toString().trim();
        if (TextUtils.isEmpty(quantityStr)) {
            Toast.makeText(this, "请输入摄入量", Toast.LENGTH_SHORT).show();
            return;
        }

        double quantity;
        try {
            quantity = Double.parseDouble(quantityStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入有效的摄入量", Toast.LENGTH_SHORT).show();
            return;
        }
        // Applies the same bounds as calories to the amount eaten.
        if (quantity <= 0 || quantity > 10000) {
            Toast.makeText(this, "摄入量超出合理范围", Toast.LENGTH_SHORT).show();
            return;
        }

        String unit = tvUnit.getText().toString().trim();
        if (TextUtils.isEmpty(unit)) {
            // This default applies when no unit was picked or passed in.
            unit = "g";
        }

        // 获取餐类型
        String mealType = getMealType();

        // 获取日期时间
        String date = DateUtils.dateFormat(calendar.getTimeInMillis(), "yyyy-MM-dd");
        // Both strings and the timestamp below come from the same calendar instant, so they match
        // what the screen displays.
        String time = DateUtils.dateFormat(calendar.getTimeInMillis(), "HH:mm");

        // 获取备注
        String note = etNote.getText().toString().trim();

        // 创建记录对象
        DietRecord record = new DietRecord();
        // Only an edit sets the id. A new record leaves it unset for the DAO insert.
        if (recordId > 0) {
            record.setId(recordId);
        }
        record.setFoodName(foodName);
        record.setCalories(calories);
        record.setQuantity(quantity);
        record.setUnit(unit);
        record.setMealType(mealType);
        record.setDate(date);
        record.setTime(time);
        record.setTimestamp(calendar.getTimeInMillis());
        record.setNote(note);

        // 保存到数据库
        if (recordId > 0) {
            // 更新
            int result = dietDao.update(record) ? 1 : 0;
            // update's boolean becomes 1 or 0, so only true counts as success. On failure the
            // screen stays open so the user can try again.
            if (result > 0) {
                Toast.makeText(this, "更新成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "更新失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            // 插入
            long id = dietDao.insert(record);
            // A positive returned id counts as success. Zero or a negative id keeps the form open.
            if (id > 0) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取选中的餐类型
     */
    public final String getMealType() {
        // Returns -1 when no button is checked; that, like any unmatched id, yields the snack
        // label.
        int checkedId = rgMealType.getCheckedRadioButtonId();
        if (checkedId == R.id.add_diet_rb_breakfast) {
            // These labels must match the strings fillForm compares against, or edited records
            // reopen as snacks.
            return "早餐";
        } else if (checkedId == R.id.add_diet_rb_lunch) {
            return "午餐";
        } else if (checkedId == R.id.add_diet_rb_dinner) {
            return "晚餐";
        } else {
            return "加餐";
        }
    }

    /**
     * 显示日期选择器
     */
    public final void showDatePicker() {
        // Calendar months and DatePicker months are both zero-based, so the month passes straight
        // through; March is 2 in both.
        DatePickerDialog dialog = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, // 强制使用浅色主题
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        showDateTime();
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // getButton returns the buttons only once the dialog has been shown, so the colour changes
        // must come after show().
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Button btnPositive = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
        if (btnPositive != null) {
            btnPositive.setTextColor(Color.parseColor("#1D89E4"));
        }
        if (btnNegative != null) {
            btnNegative.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * 显示时间选择器
     */
    public final void showTimePicker() {
        // The trailing true selects 24-hour input, matching the HH:mm display and storage format.
        TimePickerDialog dialog = new TimePickerDialog(this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, // 强制使用浅色主题
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Only the hour and minute change. The date and the seconds of the
                        // existing instant remain.
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        showDateTime();
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Button btnPositive = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
        if (btnPositive != null) {
            btnPositive.setTextColor(Color.parseColor("#1D89E4"));
        }
        if (btnNegative != null) {
            btnNegative.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * 显示单位选择器
     */
    public final void showUnitPicker() {
        final String[] units = {"g", "ml", "个", "根", "块", "份", "碗", "杯", "勺", "片", "颗"};
        new android.app.AlertDialog.Builder(this)
                .setTitle("选择单位")
                .setItems(units, (dialog, which) -> {
                    // which is the index of the tapped entry in this array, so the unit text is
                    // always one of these entries.
                    tvUnit.setText(units[which]);
                })
                .show();
    }
    

    /**
     * 显示日期时间
     */
    public final void showDateTime() {
        // Called after every calendar change so the visible text matches what saveRecord will
        // store.
        tvDate.setText(DateUtils.dateFormat(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        tvTime.setText(DateUtils.dateFormat(calendar.getTimeInMillis(), "HH:mm"));
    }

    @OnClick({R.id.add_diet_iv_back, R.id.add_diet_btn_save, R.id.add_diet_ll_food_select,
             R.id.add_diet_tv_date, R.id.add_diet_tv_time, R.id.add_diet_ll_unit_select})
    public void onClick(View view) {
        // Each case matches one id in the annotation above; clicks reach this method through the
        // generated binding.
        switch (view.getId()) {
            case R.id.add_diet_iv_back:
                finish();
                break;
            case R.id.add_diet_btn_save:
                saveRecord();
                break;
            case R.id.add_diet_ll_food_select:
                // 跳转到食物搜索页面
                Intent intent = new Intent(this, FoodSearchActivity.class);
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.add_diet_tv_date:
                showDatePicker();
                break;
            case R.id.add_diet_tv_time:
                showTimePicker();
                break;
            case R.id.add_diet_ll_unit_select:
                showUnitPicker();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or missing data leaves the form untouched.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // 从食物搜索页面返回，填充选中的食物数据
            String foodName = data.getStringExtra("FOOD_NAME");
            // A field is overwritten only when the returned value is present, so a partial result
            // keeps earlier entries.
            int calories = data.getIntExtra("CALORIES", 0);
            String unit = data.getStringExtra("UNIT");

            if (!TextUtils.isEmpty(foodName)) {
                etFoodName.setText(foodName);
            }
            if (calories > 0) {
                etCalories.setText(String.valueOf(calories));
            }
            if (!TextUtils.isEmpty(unit)) {
                tvUnit.setText(unit);
            }
        }
    }
}
