/*
 * Robolectric tests that drive each diet screen through its public views: home, food search, add
 * and edit, calendar, chart, report, and import and export. Each test seeds records straight into
 * the DietRecordDao store that the screens read. It then checks shown text, visibility, started
 * intents, toasts and stored rows. Helpers build dated records, click and then drain the main
 * looper, force a RecyclerView layout so rows can be reached, and read chart series by reflection.
 * Several tests assert an empty store at their start, so they depend on each test getting a fresh
 * database.
 */
package com.weltario.pedometer.act.health;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daivd.chart.core.BaseChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.ColumnData;
import com.google.gson.Gson;
import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.DietRecord;
import com.weltario.pedometer.util.DateUtils;

import dao.DietRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The diet screens as the host starts them, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class DietTest {
    /**
     * Records inserted through this instance are the ones the screens show, as the home test's
     * totals after save prove.
     */
    private final DietRecordDao dao = DietRecordDao.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Gives the date `days` days before now as yyyy-MM-dd. Calendar.add rolls across month and
     * year ends, so daysAgo(0) is today and daysAgo(1) on the 1st is the last day of the previous
     * month.
     */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return DateUtils.dateFormat(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    /**
     * Every seeded record is 100 g, so a screen that scales by quantity still shows the raw
     * calories. The id returned by insert is set back on the record, so tests can open the editor
     * on it or look it up again.
     */
    private DietRecord save(String food, double calories, String meal, String date, String time) throws Exception {
        DietRecord record = new DietRecord();
        record.setFoodName(food);
        record.setCalories(calories);
        record.setQuantity(100);
        record.setUnit("g");
        record.setMealType(meal);
        record.setDate(date);
        record.setTime(time);
        // Parsed in the default time zone, which is the same way the import test rebuilds its
        // expected timestamps.
        record.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date + " " + time).getTime());
        record.setId(dao.insert(record));
        return record;
    }

    /** A click, then the looper runs ButterKnife's re-enable task so the next click counts. */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Measures and lays the list out at 1080x1920 so the adapter binds view holders; without a
     * layout, findViewHolderForAdapterPosition finds nothing, and only rows that fit in that
     * height can be reached.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The series lives in BaseChart's private chartData field, so it is read by reflection. Only
     * the first column is returned, which holds the per-day totals of the line chart or the
     * per-meal values of the bar chart.
     */
    private static List<Double> values(BaseChart<?> chart) throws Exception {
        Field field = BaseChart.class.getDeclaredField("chartData");
        field.setAccessible(true);
        ChartData<?> data = (ChartData<?>) field.get(chart);
        return ((ColumnData) data.getColumnDataList().get(0)).getChartYDataList();
    }

    @Test
    public void homeShowsTodaysCaloriesAndRecordsAndOpensEachScreen() throws Exception {
        ActivityController<DietActivity> controller = Robolectric.buildActivity(DietActivity.class).setup();
        DietActivity home = controller.get();
        assertEquals("0", text(home.tvTodayCalories));
        assertEquals(View.VISIBLE, home.llEmpty.getVisibility());

        save("米饭", 116.5, "午餐", daysAgo(0), "12:00");
        save("牛奶", 54, "早餐", daysAgo(0), "07:30");
        save("面条", 300, "晚餐", daysAgo(1), "19:00");
        controller.pause().resume();
        // Only today's 116.5 + 54 = 170.5 counts, shown as 170; yesterday's 300 is left out.
        assertEquals("170", text(home.tvTodayCalories));
        assertEquals("0", text(home.tvBurned));
        assertEquals("1829", text(home.tvBalance));
        assertEquals(View.GONE, home.llEmpty.getVisibility());
        // Yesterday's record is not listed. Row 0 is the 07:30 milk, ahead of the 12:00 rice, so
        // the list runs in time order.
        assertEquals(2, home.rvRecords.getAdapter().getItemCount());
        View first = row(home.rvRecords, 0);
        assertEquals("牛奶", text(first.findViewById(com.weltario.pedometer.R.id.item_diet_tv_food_name)));
        assertEquals("54.0 kcal", text(first.findViewById(com.weltario.pedometer.R.id.item_diet_tv_calories)));
        // Calories and quantity are shown from doubles, hence the ".0".
        assertEquals("100.0g", text(first.findViewById(com.weltario.pedometer.R.id.item_diet_tv_quantity)));

        // Tiles and screens pair by index. getNextStartedActivity consumes each intent, so every
        // check sees only the latest click.
        View[] tiles = {home.ivSettings, home.llAddRecord, home.llCalendar, home.llChart, home.llReport};
        Class<?>[] screens = {DietImportExportActivity.class, AddDietRecordActivity.class,
                DietCalendarActivity.class, DietChartActivity.class, DietReportActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(home.ivBack);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFoodPickedInTheSearchIsAddedAsARecord() throws Exception {
        DietActivity home = Robolectric.buildActivity(DietActivity.class).setup().get();
        click(home.llFoodSearch);
        ShadowActivity.IntentForResult search = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FoodSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // Called directly to show the request code given by the caller is passed through.
        FoodSearchActivity.startActivity(home, 100);
        assertEquals(100, shadowOf(home).getNextStartedActivityForResult().requestCode);

        FoodSearchActivity foods = Robolectric.buildActivity(FoodSearchActivity.class, search.intent).setup().get();
        // The unfiltered list has 280 foods, and each text change refilters it at once.
        assertEquals(280, foods.rvFoods.getAdapter().getItemCount());
        foods.etKeyword.setText("核桃");
        assertEquals(1, foods.rvFoods.getAdapter().getItemCount());
        foods.etKeyword.setText("米饭");
        assertEquals(3, foods.rvFoods.getAdapter().getItemCount());
        assertEquals("116 kcal/100g", text(row(foods.rvFoods, 0).findViewById(R.id.item_food_tv_calories)));
        row(foods.rvFoods, 0).performClick();
        assertTrue(foods.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(foods).getResultCode());

        // Handing the search result back to home makes home start the add screen filled with the
        // picked food.
        shadowOf(home).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(foods).getResultIntent());
        Intent addIntent = shadowOf(home).getNextStartedActivity();
        AddDietRecordActivity add = Robolectric.buildActivity(AddDietRecordActivity.class, addIntent).setup().get();
        assertEquals("添加饮食记录", text(add.tvTitle));
        assertEquals("米饭", text(add.etFoodName));
        // A picked food's calories show as a whole number, while the editor later shows a stored
        // record as "144.0".
        assertEquals("116", text(add.etCalories));
        assertEquals("g", text(add.tvUnit));
        add.etQuantity.setText("150");
        add.rbLunch.setChecked(true);
        click(add.btnSave);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The store was empty, so today's first record is the one this form saved.
        DietRecord saved = dao.getRecordsByDate(daysAgo(0)).get(0);
        assertEquals("米饭", saved.getFoodName());
        assertEquals(116, saved.getCalories(), 0);
        assertEquals(150, saved.getQuantity(), 0);
        assertEquals("午餐", saved.getMealType());
        assertEquals(text(add.tvTime), saved.getTime());
    }

    @Test
    public void addRefusesMissingOrOutOfRangeValuesAndDefaultsUnitAndMeal() {
        // An id of -1 opens the form in add mode.
        AddDietRecordActivity add = Robolectric.buildActivity(AddDietRecordActivity.class,
                new Intent().putExtra("RECORD_ID", -1L)).setup().get();
        // Each case lists name, calories, quantity and the expected toast. Calories must be above
        // 0 and at most 10000, and quantity at most 10000. The name is checked first, then the
        // calories, then the quantity.
        String[][] cases = {
                {"", "100", "1", "请输入食物名称"},
                {"苹果", "", "1", "请输入热量"},
                {"苹果", "0", "1", "热量值超出合理范围"},
                {"苹果", "10001", "1", "热量值超出合理范围"},
                {"苹果", "abc", "1", "请输入有效的热量值"},
                {"苹果", "10000", "", "请输入摄入量"},
                {"苹果", "10000", "10001", "摄入量超出合理范围"},
        };
        for (String[] c : cases) {
            add.etFoodName.setText(c[0]);
            add.etCalories.setText(c[1]);
            add.etQuantity.setText(c[2]);
            click(add.btnSave);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(add.isFinishing());
        assertTrue(dao.getAllRecords().isEmpty());

        // The last case left name 苹果 and 10000 kcal; quantity 2 makes the form valid without
        // picking a unit or a meal.
        add.etQuantity.setText("2");
        click(add.btnSave);
        DietRecord saved = dao.getAllRecords().get(0);
        assertEquals("g", saved.getUnit());
        assertEquals("早餐", saved.getMealType());

        // The id is one past the only stored row, so no such record exists. The screen keeps the
        // add title, but saving reports a failed update, stays open and adds nothing.
        AddDietRecordActivity gone = Robolectric.buildActivity(AddDietRecordActivity.class,
                new Intent().putExtra("RECORD_ID", saved.getId() + 1)).setup().get();
        assertEquals("添加饮食记录", text(gone.tvTitle));
        gone.etFoodName.setText("苹果");
        gone.etCalories.setText("52");
        gone.etQuantity.setText("1");
        click(gone.btnSave);
        assertEquals("更新失败", ShadowToast.getTextOfLatestToast());
        assertFalse(gone.isFinishing());
        assertEquals(1, dao.getAllRecords().size());
    }

    @Test
    public void calendarMarksDaysAndListsTheTappedDayWhoseRowOpensTheEditor() throws Exception {
        String today = daysAgo(0);
        // Picks the 1st of this month, or the 2nd when today is the 1st, so it differs from today
        // but stays in the shown month.
        String other = today.substring(0, 8) + (today.endsWith("-01") ? "02" : "01");
        save("米饭", 200, "午餐", today, "12:00");
        save("鸡蛋", 70, "早餐", today, "08:00");
        DietRecord egg = save("鸡蛋", 144, "早餐", other, "08:00");
        DietCalendarActivity calendar = Robolectric.buildActivity(DietCalendarActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(calendar.tvMonth));
        // The calendar opens on today: 200 + 70.
        assertEquals("270", text(calendar.tvTotalCalories));
        assertEquals(2, calendar.rvRecords.getAdapter().getItemCount());

        // dayCells holds the date strings, so a date's index is its grid position. Child 1 of a
        // cell is the marker shown on days that have records.
        int position = calendar.dayCells.indexOf(other);
        ViewGroup cell = (ViewGroup) calendar.dayAdapter.getView(position, null, calendar.gvCalendar);
        assertEquals(View.VISIBLE, cell.getChildAt(1).getVisibility());
        int empty = calendar.dayCells.indexOf(today.substring(0, 8) + "15");
        // Day 15 serves as a day without records, unless it is today.
        if (!today.endsWith("-15")) {
            cell = (ViewGroup) calendar.dayAdapter.getView(empty, null, calendar.gvCalendar);
            assertEquals(View.INVISIBLE, cell.getChildAt(1).getVisibility());
        }

        // When that branch was skipped, cell is still the cell of `other`, and the position
        // selects `other` in both cases.
        calendar.gvCalendar.performItemClick(cell, position, position);
        assertEquals("144", text(calendar.tvTotalCalories));
        assertEquals(View.GONE, calendar.tvEmpty.getVisibility());
        row(calendar.rvRecords, 0).performClick();
        Intent edit = shadowOf(calendar).getNextStartedActivity();
        // Tapping a row opens the editor on that record's id.
        assertEquals(egg.getId(), edit.getLongExtra("RECORD_ID", 0));

        click(calendar.ivPrev);
        // Calendar.add turns January back into December of the previous year, matching the screen.
        now.add(Calendar.MONTH, -1);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(calendar.tvMonth));
        click(calendar.ivReport);
        assertEquals(DietReportActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorLoadsTheRecordTakesAPickedFoodAndUpdates() throws Exception {
        DietRecord record = save("鸡蛋", 144, "晚餐", "2024-03-05", "19:30");
        AddDietRecordActivity add = Robolectric.buildActivity(AddDietRecordActivity.class,
                new Intent().putExtra("RECORD_ID", record.getId())).setup().get();
        assertEquals("编辑饮食记录", text(add.tvTitle));
        // A stored record loads its calories as a double, "144.0".
        assertEquals("144.0", text(add.etCalories));
        assertTrue(add.rbDinner.isChecked());
        assertEquals("2024-03-05", text(add.tvDate));
        assertEquals("19:30", text(add.tvTime));

        click(add.llFoodSelect);
        ShadowActivity.IntentForResult search = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(100, search.requestCode);
        // The search result uses the same request code as a search started from home, and it
        // replaces the name, calories and unit.
        shadowOf(add).receiveResult(search.intent, Activity.RESULT_OK, new Intent()
                .putExtra("FOOD_NAME", "苹果").putExtra("CALORIES", 52).putExtra("UNIT", "个"));
        click(add.btnSave);

        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        DietRecord updated = dao.getById(record.getId());
        assertEquals("苹果", updated.getFoodName());
        assertEquals(52, updated.getCalories(), 0);
        assertEquals("个", updated.getUnit());
        // The date is kept and the row is updated in place, so there is still one record.
        assertEquals("2024-03-05", updated.getDate());
        assertEquals(1, dao.getAllRecords().size());
    }

    @Test
    public void chartSumsCaloriesPerDayAndAveragesThemPerMeal() throws Exception {
        save("包子", 300, "早餐", daysAgo(0), "07:00");
        save("豆浆", 500, "早餐", daysAgo(0), "07:10");
        save("米饭", 600, "午餐", daysAgo(0), "12:00");
        save("火锅", 800, "晚餐", daysAgo(10), "19:00");
        save("饼干", 100, "加餐", daysAgo(40), "15:00");
        DietChartActivity chart = Robolectric.buildActivity(DietChartActivity.class).setup().get();
        List<Double> week = values(chart.lineChart);
        assertEquals(7, week.size());
        // Week view has 7 days with today last: 300 + 500 + 600 = 1400. Nothing else falls inside
        // it.
        assertEquals(1400, week.get(6), 0);
        assertEquals(1400, week.stream().mapToDouble(Double::doubleValue).sum(), 0);
        // Bars average per meal in order breakfast, lunch, dinner, snack: (300 + 500) / 2 = 400,
        // lunch 600. The dinner record lies outside the week.
        assertEquals(List.of(400.0, 600.0, 0.0, 0.0), values(chart.barChart));
        assertEquals(Color.parseColor("#1D89E4"), chart.tvWeek.getCurrentTextColor());

        click(chart.tvMonth);
        List<Double> month = values(chart.lineChart);
        assertEquals(30, month.size());
        // Month view has 30 days with today at index 29, so 10 days ago is index 29 - 10 = 19.
        assertEquals(800, month.get(19), 0);
        assertEquals(List.of(400.0, 600.0, 800.0, 0.0), values(chart.barChart));

        click(chart.tvAll);
        // "All" keeps the 30-day line, but its bars also take in the 40-day-old snack of 100. The
        // selected tab is blue and the others are grey.
        assertEquals(month, values(chart.lineChart));
        assertEquals(List.of(400.0, 600.0, 800.0, 100.0), values(chart.barChart));
        assertEquals(Color.parseColor("#999999"), chart.tvWeek.getCurrentTextColor());
    }

    @Test
    public void reportShowsTodayTheWeekAndMealShares() throws Exception {
        DietReportActivity empty = Robolectric.buildActivity(DietReportActivity.class).setup().get();
        assertEquals("--", text(empty.tvTotal));
        assertEquals("无记录", text(empty.tvStatus));
        assertTrue(text(empty.tvSuggestion).startsWith("您还没有记录饮食数据"));

        save("包子", 500, "早餐", daysAgo(0), "07:00");
        save("米饭", 2000, "午餐", daysAgo(0), "12:00");
        save("火锅", 1000, "晚餐", daysAgo(6), "19:00");
        save("饼干", 500, "加餐", daysAgo(7), "15:00");
        DietReportActivity report = Robolectric.buildActivity(DietReportActivity.class).setup().get();
        // Today's total is 500 + 2000 = 2500, which falls in the 2401 to 3000 band.
        assertEquals("2500", text(report.tvTotal));
        assertEquals("偏高", text(report.tvStatus));
        // Only days with records are averaged: (2500 + 1000) / 2 = 1750. The record 7 days ago is
        // outside the window.
        assertEquals("1750", text(report.tv7dAvg));
        assertEquals("2500", text(report.tv7dHigh));
        // Record count and meal shares cover every record: 500, 2000, 1000 and 500 of 4000. The
        // 12.5% shares show as 12%.
        assertEquals("4", text(report.tvTotalRecords));
        assertEquals("12%", text(report.tvBreakfast));
        assertEquals("50%", text(report.tvLunch));
        assertEquals("25%", text(report.tvDinner));
        assertEquals("12%", text(report.tvSnack));
        int width = report.getResources().getDisplayMetrics().widthPixels;
        // A meal bar spans 70% of the screen width, scaled by its share.
        assertEquals((int) (width * 0.7 * 50 / 100.0), report.vLunch.getLayoutParams().width);
        assertTrue(text(report.tvSuggestion).startsWith("今日热量摄入偏高"));
        // 1750 is normal, so the suggestion ends on the normal-week sentence.
        assertTrue(text(report.tvSuggestion).endsWith("近7天平均热量摄入正常，继续保持当前的饮食节奏。"));
    }

    @Test
    public void intakeStatusBandsAgainst2000Kcal() {
        DietReportActivity report = Robolectric.buildActivity(DietReportActivity.class).setup().get();
        // Bands are: below 1600 low, 1600 to 2400 normal, 2401 to 3000 high, above 3000 too high.
        // Both ends of each band are tested.
        double[] calories = {1599, 1600, 2400, 2401, 3000, 3001};
        String[] status = {"偏低", "正常", "正常", "偏高", "偏高", "过高"};
        for (int i = 0; i < calories.length; i++) {
            assertEquals(status[i], report.classifyIntake(calories[i]));
        }
    }

    @Test
    public void exportThenImportGivesBackTheSameRecordsOnce() throws Exception {
        save("米饭", 116, "午餐", daysAgo(0), "12:00");
        DietRecord noted = save("蛋糕", 350.5, "加餐", daysAgo(1), "15:00");
        // A note with a comma and quotes tests CSV quoting on the way out and back in.
        noted.setNote("生日, \"草莓\"味");
        dao.update(noted);
        DietImportExportActivity screen = Robolectric.buildActivity(DietImportExportActivity.class).setup().get();
        assertEquals("当前共有 2 条饮食记录", text(screen.tvCount));

        click(screen.exportCsv);
        // The written path is read from the status text after its prefix.
        File csv = new File(text(screen.tvPath).substring("导出成功：".length()));
        String content = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
        // The file begins with a UTF-8 BOM and a header line ending in \n.
        assertTrue(content.startsWith("\ufeffID,食物名称,热量(kcal),摄入量,单位,餐次类型,日期,时间,时间戳,备注\n"));
        assertTrue(content.contains(",350.5,100.0,g,加餐,"));

        click(screen.exportJson);
        File json = new File(text(screen.tvPath).substring("导出成功：".length()));
        DietRecord[] fromJson = new Gson().fromJson(new String(Files.readAllBytes(json.toPath()),
                StandardCharsets.UTF_8), DietRecord[].class);
        // Index 1 is the cake, so the JSON keeps the records in their stored order.
        assertEquals(noted.getNote(), fromJson[1].getNote());
        assertEquals(2, fromJson.length);
        // Changed after export, so the import has to write 350.5 back.
        noted.setCalories(400);
        dao.update(noted);

        // Both imports report 2 successes, yet the count stays 2: rows carrying an ID replace the
        // record with that ID.
        for (int round = 0; round < 2; round++) {
            click(screen.importCsv);
            ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(DietImportExportActivity.REQUEST_IMPORT_FILE, picker.requestCode);
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
            assertEquals("导入完成：成功 2 条，失败 0 条", text(screen.tvPath));
        }
        assertEquals("当前共有 2 条饮食记录", text(screen.tvCount));
        assertEquals(noted.getNote(), dao.getById(noted.getId()).getNote());
        assertEquals(350.5, dao.getById(noted.getId()).getCalories(), 0);
    }

    @Test
    public void importSkipsShortRowsFailsInvalidOnesAndFillsTheTimestamp() throws Exception {
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.csv");
        try (FileOutputStream out = new FileOutputStream(csv)) {
            // Row 1 has no ID and row 2 has no time; both import. Rows 3, 4 and 5 fail on bad
            // calories, zero calories and a missing date. The short last row is skipped and not
            // counted.
            out.write(("\ufeffID,食物名称,热量(kcal),摄入量,单位,餐次类型,日期,时间,时间戳,备注\n"
                    + ",苹果,52,1,个,加餐,2024-05-01,10:30,,\n"
                    + "7,香蕉,89,1,根,早餐,2024-05-01,,,\n"
                    + "8,梨,abc,1,个,加餐,2024-05-01,10:30,,\n"
                    + "9,水,0,1,ml,加餐,2024-05-01,10:30,,\n"
                    + "10,橙子,47,1,个,加餐,,10:30,,\n"
                    + "11,短行,1\n").getBytes(StandardCharsets.UTF_8));
        }
        DietImportExportActivity screen = Robolectric.buildActivity(DietImportExportActivity.class).setup().get();
        screen.importFromUri(Uri.fromFile(csv));
        assertEquals("导入完成：成功 2 条，失败 3 条", text(screen.tvPath));
        assertEquals("当前共有 2 条饮食记录", text(screen.tvCount));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<String> names = new ArrayList<>();
        for (DietRecord record : dao.getRecordsByDate("2024-05-01")) {
            names.add(record.getFoodName());
            // A record without a time is stamped at 00:00 of its date.
            String time = record.getTime().isEmpty() ? "00:00" : record.getTime();
            assertEquals(format.parse("2024-05-01 " + time).getTime(), record.getTimestamp());
        }
        // The midnight banana is listed before the 10:30 apple.
        assertArrayEquals(new String[]{"香蕉", "苹果"}, names.toArray());
        // The banana keeps the ID 7 it had in the file.
        assertNotNull(dao.getById(7));
    }

    @Test
    public void shareSendsTheRecordsThroughTheFileProvider() throws Exception {
        DietImportExportActivity screen = Robolectric.buildActivity(DietImportExportActivity.class).setup().get();
        click(screen.shareCsv);
        // With no records, sharing stops at a toast and starts nothing.
        assertEquals("暂无数据可分享", ShadowToast.getTextOfLatestToast());

        save("米饭", 116, "午餐", daysAgo(0), "12:00");
        click(screen.shareJson);
        // The send intent is wrapped in a chooser. Its stream is a FileProvider uri pointing at
        // Diet_Share.json in the cache directory.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/json", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.weltario.pedometer.fileprovider", uri.getAuthority());
        assertTrue(new String(Files.readAllBytes(new File(screen.getCacheDir(), "Diet_Share.json").toPath()),
                StandardCharsets.UTF_8).contains("\"foodName\":\"米饭\""));
    }
}
