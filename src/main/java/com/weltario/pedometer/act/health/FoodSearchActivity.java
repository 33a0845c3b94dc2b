/*
 * A food picker screen: it fills an in-memory list of food entries, shows them in a two-column
 * grid, narrows the grid as the user types, and returns the tapped entry to the launching screen
 * as a result. Data flows one way: loadFoods appends to allFoods, filterFoods rebuilds shownFoods
 * from allFoods, and the adapter reads shownFoods directly because it holds that same list object.
 * Every change to shownFoods must be followed by notifyDataSetChanged so the grid's item count and
 * rows match the list. A tap in the adapter sets a result intent and finishes the activity, while
 * the back button finishes without setting one.
 */
package com.weltario.pedometer.act.health;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class FoodSearchActivity extends AbsMActivity {

    /**
     * ButterKnife fills these three views from the layout ids and needs the fields to be
     * non-private. initView dereferences rvFoods and etKeyword, so both ids must exist in the
     * layout that getLayoutId returns.
     */
    @BindView(R.id.food_search_iv_back)
    public ImageView ivBack;
    @BindView(R.id.food_search_et_keyword)
    public EditText etKeyword;
    @BindView(R.id.food_search_rv_foods)
    public RecyclerView rvFoods;

    /**
     * Created in initView before the text watcher is attached, so it is already set whenever
     * filterFoods runs because of typing.
     */
    public FoodAdapter adapter;
    /**
     * Master list, filled only by loadFoods. Nothing removes entries, so a second call to
     * loadFoods would append a second copy of every entry and each match would then show twice.
     */
    public List<FoodItem> allFoods = new ArrayList<>();
    /**
     * The list the grid displays. The adapter keeps a reference to this exact object, so the list
     * must be cleared and refilled in place; assigning a new list to this field would leave the
     * adapter showing the old one.
     */
    public List<FoodItem> shownFoods = new ArrayList<>();

    /**
     * Launches the screen with no extras for a result; the picked food comes back to the caller's
     * onActivityResult under requestCode.
     */
    public static void startActivity(Activity activity, int requestCode) {
        // No extras are put on the intent, so the screen starts with an empty keyword and the full
        // list.
        Intent intent = new Intent(activity, FoodSearchActivity.class);
        // The result reaches the caller's onActivityResult. It is RESULT_OK with FOOD_NAME,
        // CALORIES and UNIT after a tap, or RESULT_CANCELED with no data after the back button,
        // because that path sets no result.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_food_search;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);

        // The adapter is bound to shownFoods while that list is still empty; rows appear only
        // after the fill and notify below.
        adapter = new FoodAdapter(shownFoods);
        // Two items per row, laid out left to right and then downward in list order.
        rvFoods.setLayoutManager(new GridLayoutManager(this, 2));
        rvFoods.setAdapter(adapter);

        // 默认显示所有食物
        loadFoods();
        // Copies references, not objects, so both lists share the same FoodItem instances. The
        // order is the insertion order from loadFoods.
        shownFoods.addAll(allFoods);
        // Needed because the adapter was attached while the list was empty; without this call the
        // grid stays blank until the first edit of the keyword.
        adapter.notifyDataSetChanged();

        // onTextChanged fires on every edit, deletions included, so the grid is re-filtered on
        // each keystroke. The other two callbacks do nothing.
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text, not the changed part. Typing two characters runs
                // two full scans, the second with both characters. Clearing the field passes an
                // empty string, which restores the full list.
                filterFoods(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void initData() {
    }


    /**
     * Rebuilds shownFoods from allFoods on every call, so the result depends only on the keyword
     * and not on the previous filter. Matching is a plain case-sensitive substring test on the
     * name, with no trimming. A keyword of a single space matches only names that contain a space,
     * and leaves the grid empty if none do. The order of allFoods is preserved.
     */
    public final void filterFoods(String keyword) {
        // Cleared first so that repeated calls never pile up duplicate rows.
        shownFoods.clear();
        // Short-circuits to the full list. contains("") is true for every name, so the loop would
        // give the same rows; this branch only skips the per-item test.
        if (keyword.isEmpty()) {
            shownFoods.addAll(allFoods);
        } else {
            for (FoodItem food : allFoods) {
                // Every name set by loadFoods is a non-null literal, and the keyword comes from
                // toString, so contains cannot throw here.
                if (food.name.contains(keyword)) {
                    shownFoods.add(food);
                }
            }
        }
        // A full refresh rather than item-level notifications, so every visible row is rebound on
        // each keystroke.
        adapter.notifyDataSetChanged();
    }

    /**
     * Finishes without calling setResult, so the caller gets a cancelled result with no data.
     */
    @OnClick({R.id.food_search_iv_back})
    public void onClick(View v) {
        //返回
        finish();
    }

    /**
     * Non-static inner class, so each instance holds a reference to the activity; items are
     * created only inside it. The fields are public and mutable, and the adapter reads them when
     * it binds a row and again when that row is tapped.
     */
    public class FoodItem {
        /**
         * The text filterFoods matches against and the FOOD_NAME extra returned on a tap.
         */
        public String name;
        /**
         * Kilocalories for the amount shown in the label. Zero is a valid value and displays as 0
         * kcal followed by the unit.
         */
        public int calories;
        /**
         * The adapter treats only "g" and "ml" specially, prefixing them with 100 in the label.
         * Any other value, including "100g", is shown unchanged.
         */
        public String unit;

        public FoodItem(String name, int calories, String unit) {
            this.name = name;
            this.calories = calories;
            this.unit = unit;
        }
    }

    // 食物名称、热量(kcal)与单位
    public final void loadFoods() {
        // Entries are appended in display order with no deduplication, so a name added twice would
        // show twice. Example: the milk-style entry 54 with "ml" is labelled "54 kcal/100ml".
        allFoods.add(new FoodItem("米饭", 116, "g"));
        allFoods.add(new FoodItem("白米饭", 130, "碗"));
        allFoods.add(new FoodItem("糙米饭", 110, "碗"));
        allFoods.add(new FoodItem("面条", 130, "g"));
        allFoods.add(new FoodItem("方便面", 473, "包"));
        allFoods.add(new FoodItem("馒头", 221, "个"));
        allFoods.add(new FoodItem("花卷", 217, "个"));
        allFoods.add(new FoodItem("包子", 250, "个"));
        allFoods.add(new FoodItem("面包", 312, "片"));
        allFoods.add(new FoodItem("全麦面包", 246, "片"));
        allFoods.add(new FoodItem("蛋糕", 347, "块"));
        allFoods.add(new FoodItem("饼干", 433, "g"));
        
        allFoods.add(new FoodItem("鸡蛋", 143, "个"));
        allFoods.add(new FoodItem("水煮蛋", 140, "个"));
        allFoods.add(new FoodItem("煎蛋", 185, "个"));
        allFoods.add(new FoodItem("牛奶", 54, "ml"));
        allFoods.add(new FoodItem("酸奶", 72, "杯"));
        allFoods.add(new FoodItem("豆浆", 30, "杯"));
        allFoods.add(new FoodItem("苹果", 52, "个"));
        allFoods.add(new FoodItem("香蕉", 91, "根"));
        allFoods.add(new FoodItem("橙子", 47, "个"));
        allFoods.add(new FoodItem("西瓜", 25, "块"));
        // A unit that already includes the amount, such as "100g", passes through the label
        // unchanged, so 32 here shows "32 kcal/100g". That matches how a bare "g" entry reads.
        allFoods.add(new FoodItem("草莓", 32, "100g"));
        allFoods.add(new FoodItem("葡萄", 43, "100g"));

        allFoods.add(new FoodItem("蓝莓", 57, "100g"));
        allFoods.add(new FoodItem("芒果", 60, "个"));
        allFoods.add(new FoodItem("榴莲", 147, "100g"));
        allFoods.add(new FoodItem("火龙果", 51, "个"));
        allFoods.add(new FoodItem("柚子", 41, "100g"));
        allFoods.add(new FoodItem("梨", 44, "个"));
        allFoods.add(new FoodItem("桃", 42, "个"));

        allFoods.add(new FoodItem("鸡胸肉", 165, "g"));
        allFoods.add(new FoodItem("鸡腿", 181, "个"));
        allFoods.add(new FoodItem("鸡翅", 194, "个"));
        allFoods.add(new FoodItem("牛肉", 125, "g"));
        allFoods.add(new FoodItem("牛排", 150, "块"));
        allFoods.add(new FoodItem("猪肉", 143, "g"));
        allFoods.add(new FoodItem("排骨", 264, "100g"));
        allFoods.add(new FoodItem("五花肉", 385, "100g"));

        allFoods.add(new FoodItem("鱼", 116, "g"));
        allFoods.add(new FoodItem("三文鱼", 208, "100g"));
        allFoods.add(new FoodItem("虾", 81, "g"));
        allFoods.add(new FoodItem("蟹", 95, "100g"));

        allFoods.add(new FoodItem("豆腐", 76, "g"));

        allFoods.add(new FoodItem("腐竹", 457, "g"));
        allFoods.add(new FoodItem("白菜", 17, "g"));
        allFoods.add(new FoodItem("菠菜", 23, "g"));
        allFoods.add(new FoodItem("胡萝卜", 41, "g"));
        allFoods.add(new FoodItem("西红柿", 18, "g"));
        allFoods.add(new FoodItem("黄瓜", 15, "g"));
        allFoods.add(new FoodItem("土豆", 77, "g"));
        allFoods.add(new FoodItem("红薯", 86, "g"));
        allFoods.add(new FoodItem("玉米", 116, "根"));
        allFoods.add(new FoodItem("西兰花", 34, "100g"));
        allFoods.add(new FoodItem("芹菜", 12, "100g"));
        allFoods.add(new FoodItem("蘑菇", 26, "100g"));
        allFoods.add(new FoodItem("洋葱", 38, "100g"));
        allFoods.add(new FoodItem("茄子", 25, "100g"));
        allFoods.add(new FoodItem("花生", 567, "g"));

        allFoods.add(new FoodItem("核桃", 654, "g"));
        allFoods.add(new FoodItem("杏仁", 575, "g"));
        allFoods.add(new FoodItem("腰果", 552, "g"));
        allFoods.add(new FoodItem("巧克力", 589, "g"));
        allFoods.add(new FoodItem("冰淇淋", 127, "份"));
        allFoods.add(new FoodItem("薯片", 548, "袋"));

        allFoods.add(new FoodItem("可乐", 42, "ml"));
        allFoods.add(new FoodItem("果汁", 45, "ml"));
        allFoods.add(new FoodItem("咖啡", 1, "杯"));
        // Zero-calorie entries are valid; the label reads "0 kcal/" plus the unit, and 0 is
        // returned as CALORIES.
        allFoods.add(new FoodItem("茶", 0, "杯"));
        allFoods.add(new FoodItem("蜂蜜", 321, "勺"));
        allFoods.add(new FoodItem("糖", 387, "g"));
        allFoods.add(new FoodItem("盐", 0, "g"));
        allFoods.add(new FoodItem("食用油", 900, "ml"));
        allFoods.add(new FoodItem("酱油", 63, "ml"));
        allFoods.add(new FoodItem("醋", 31, "ml"));

        allFoods.add(new FoodItem("沙拉酱", 694, "勺"));
        allFoods.add(new FoodItem("番茄酱", 82, "勺"));
        allFoods.add(new FoodItem("沙拉", 50, "份"));
        allFoods.add(new FoodItem("三明治", 300, "份"));

        allFoods.add(new FoodItem("汉堡", 500, "份"));
        allFoods.add(new FoodItem("披萨", 285, "片"));
        allFoods.add(new FoodItem("炸鸡", 400, "份"));
        allFoods.add(new FoodItem("薯条", 348, "份"));
        allFoods.add(new FoodItem("寿司", 150, "份"));
        allFoods.add(new FoodItem("饺子", 200, "10个"));
        allFoods.add(new FoodItem("馄饨", 180, "碗"));
        allFoods.add(new FoodItem("汤圆", 250, "10个"));
        allFoods.add(new FoodItem("粽子", 250, "个"));
        allFoods.add(new FoodItem("月饼", 400, "个"));

        allFoods.add(new FoodItem("面条汤", 50, "碗"));
        allFoods.add(new FoodItem("米线", 110, "碗"));
        allFoods.add(new FoodItem("螺蛳粉", 300, "碗"));
        allFoods.add(new FoodItem("酸辣粉", 280, "碗"));
        allFoods.add(new FoodItem("麻辣烫", 200, "份"));
        allFoods.add(new FoodItem("火锅", 250, "份"));
        allFoods.add(new FoodItem("烧烤", 350, "份"));
        allFoods.add(new FoodItem("串串香", 200, "份"));
        allFoods.add(new FoodItem("小笼包", 200, "笼"));

        allFoods.add(new FoodItem("蒸饺", 180, "份"));
        allFoods.add(new FoodItem("煎饺", 250, "份"));
        allFoods.add(new FoodItem("炒面", 200, "份"));
        allFoods.add(new FoodItem("炒饭", 180, "碗"));
        allFoods.add(new FoodItem("蛋炒饭", 150, "碗"));
        allFoods.add(new FoodItem("扬州炒饭", 180, "碗"));
        allFoods.add(new FoodItem("番茄炒蛋", 120, "份"));
        allFoods.add(new FoodItem("青椒肉丝", 180, "份"));

        allFoods.add(new FoodItem("宫保鸡丁", 200, "份"));
        allFoods.add(new FoodItem("鱼香肉丝", 180, "份"));
        allFoods.add(new FoodItem("红烧肉", 300, "份"));
        allFoods.add(new FoodItem("糖醋排骨", 280, "份"));
        allFoods.add(new FoodItem("水煮鱼", 150, "份"));
        allFoods.add(new FoodItem("酸菜鱼", 180, "份"));
        allFoods.add(new FoodItem("麻婆豆腐", 150, "份"));
        allFoods.add(new FoodItem("回锅肉", 250, "份"));
        allFoods.add(new FoodItem("腊肉", 350, "100g"));
        allFoods.add(new FoodItem("香肠", 300, "100g"));

        allFoods.add(new FoodItem("火腿", 180, "100g"));
        allFoods.add(new FoodItem("午餐肉", 280, "100g"));
        allFoods.add(new FoodItem("皮蛋", 160, "个"));
        allFoods.add(new FoodItem("咸鸭蛋", 180, "个"));
        allFoods.add(new FoodItem("奶酪", 403, "g"));
        allFoods.add(new FoodItem("黄油", 717, "g"));
        allFoods.add(new FoodItem("奶油", 300, "勺"));
        allFoods.add(new FoodItem("芝士", 328, "g"));
        allFoods.add(new FoodItem("巧克力蛋糕", 400, "块"));
        allFoods.add(new FoodItem("提拉米苏", 350, "份"));

        allFoods.add(new FoodItem("布丁", 180, "份"));
        allFoods.add(new FoodItem("果冻", 80, "个"));
        allFoods.add(new FoodItem("口香糖", 10, "片"));
        allFoods.add(new FoodItem("薄荷糖", 25, "颗"));
        allFoods.add(new FoodItem("棒棒糖", 40, "个"));
        allFoods.add(new FoodItem("棉花糖", 385, "g"));
        allFoods.add(new FoodItem("奶糖", 400, "颗"));
        allFoods.add(new FoodItem("巧克力豆", 500, "袋"));

        allFoods.add(new FoodItem("坚果", 550, "100g"));
        allFoods.add(new FoodItem("瓜子", 550, "100g"));
        allFoods.add(new FoodItem("开心果", 552, "100g"));
        allFoods.add(new FoodItem("榛子", 628, "100g"));
        allFoods.add(new FoodItem("松子", 698, "100g"));
        allFoods.add(new FoodItem("葡萄干", 341, "100g"));

        allFoods.add(new FoodItem("红枣", 287, "100g"));
        allFoods.add(new FoodItem("枸杞", 258, "100g"));
        allFoods.add(new FoodItem("桂圆", 283, "100g"));
        allFoods.add(new FoodItem("山楂", 95, "100g"));
        allFoods.add(new FoodItem("柿饼", 250, "个"));
        allFoods.add(new FoodItem("蜜饯", 350, "100g"));
        allFoods.add(new FoodItem("海苔", 300, "片"));
        allFoods.add(new FoodItem("海带", 15, "100g"));
        allFoods.add(new FoodItem("紫菜", 200, "100g"));

        allFoods.add(new FoodItem("木耳", 205, "100g"));
        allFoods.add(new FoodItem("银耳", 261, "100g"));
        allFoods.add(new FoodItem("香菇", 26, "100g"));
        allFoods.add(new FoodItem("金针菇", 26, "100g"));
        allFoods.add(new FoodItem("杏鲍菇", 31, "100g"));
        allFoods.add(new FoodItem("竹荪", 25, "100g"));
        allFoods.add(new FoodItem("山药", 57, "100g"));
        allFoods.add(new FoodItem("莲藕", 47, "100g"));
        allFoods.add(new FoodItem("芋头", 77, "100g"));
        allFoods.add(new FoodItem("南瓜", 26, "100g"));

        allFoods.add(new FoodItem("冬瓜", 12, "100g"));
        allFoods.add(new FoodItem("丝瓜", 20, "100g"));
        allFoods.add(new FoodItem("苦瓜", 19, "100g"));
        allFoods.add(new FoodItem("辣椒", 25, "100g"));
        allFoods.add(new FoodItem("青椒", 25, "100g"));
        allFoods.add(new FoodItem("大蒜", 126, "100g"));
        allFoods.add(new FoodItem("生姜", 41, "100g"));
        allFoods.add(new FoodItem("葱", 35, "100g"));
        allFoods.add(new FoodItem("香菜", 30, "100g"));
        allFoods.add(new FoodItem("薄荷", 20, "100g"));

        allFoods.add(new FoodItem("韭菜", 25, "100g"));
        allFoods.add(new FoodItem("生菜", 16, "100g"));
        allFoods.add(new FoodItem("油麦菜", 18, "100g"));
        allFoods.add(new FoodItem("空心菜", 20, "100g"));
        allFoods.add(new FoodItem("苋菜", 25, "100g"));
        allFoods.add(new FoodItem("芥蓝", 25, "100g"));
        allFoods.add(new FoodItem("菜心", 25, "100g"));

        allFoods.add(new FoodItem("毛豆", 123, "100g"));
        allFoods.add(new FoodItem("豌豆", 80, "100g"));
        allFoods.add(new FoodItem("蚕豆", 100, "100g"));
        allFoods.add(new FoodItem("扁豆", 30, "100g"));
        allFoods.add(new FoodItem("四季豆", 28, "100g"));
        allFoods.add(new FoodItem("黄豆", 350, "100g"));
        allFoods.add(new FoodItem("绿豆", 300, "100g"));
        allFoods.add(new FoodItem("红豆", 300, "100g"));
        allFoods.add(new FoodItem("黑豆", 350, "100g"));

        allFoods.add(new FoodItem("薏米", 350, "100g"));
        allFoods.add(new FoodItem("燕麦", 377, "100g"));
        allFoods.add(new FoodItem("荞麦", 324, "100g"));
        allFoods.add(new FoodItem("小米", 355, "100g"));
        allFoods.add(new FoodItem("大米", 345, "100g"));
        allFoods.add(new FoodItem("糯米", 345, "100g"));
        allFoods.add(new FoodItem("紫米", 350, "100g"));
        allFoods.add(new FoodItem("黑米", 345, "100g"));
        allFoods.add(new FoodItem("燕麦片", 377, "碗"));
        allFoods.add(new FoodItem("玉米片", 350, "碗"));
        allFoods.add(new FoodItem("麦片", 350, "碗"));

        allFoods.add(new FoodItem("粥", 80, "碗"));
        allFoods.add(new FoodItem("小米粥", 80, "碗"));
        allFoods.add(new FoodItem("燕麦粥", 100, "碗"));
        allFoods.add(new FoodItem("皮蛋瘦肉粥", 150, "碗"));
        allFoods.add(new FoodItem("八宝粥", 120, "碗"));
        allFoods.add(new FoodItem("黑米粥", 100, "碗"));
        allFoods.add(new FoodItem("南瓜粥", 80, "碗"));
        allFoods.add(new FoodItem("银耳粥", 100, "碗"));
        allFoods.add(new FoodItem("百合粥", 100, "碗"));

        allFoods.add(new FoodItem("绿豆汤", 50, "碗"));
        allFoods.add(new FoodItem("红豆汤", 80, "碗"));
        allFoods.add(new FoodItem("冬瓜汤", 20, "碗"));
        allFoods.add(new FoodItem("排骨汤", 150, "碗"));
        allFoods.add(new FoodItem("鸡汤", 100, "碗"));
        allFoods.add(new FoodItem("鱼汤", 80, "碗"));
        allFoods.add(new FoodItem("猪蹄汤", 200, "碗"));
        allFoods.add(new FoodItem("鸽子汤", 150, "碗"));
        allFoods.add(new FoodItem("甲鱼汤", 180, "碗"));
        allFoods.add(new FoodItem("牛肉汤", 100, "碗"));
        allFoods.add(new FoodItem("羊肉汤", 150, "碗"));
        allFoods.add(new FoodItem("老鸭汤", 100, "碗"));
        allFoods.add(new FoodItem("蛋花汤", 50, "碗"));
        allFoods.add(new FoodItem("豆腐汤", 40, "碗"));
        allFoods.add(new FoodItem("紫菜蛋花汤", 60, "碗"));
        allFoods.add(new FoodItem("西红柿蛋汤", 50, "碗"));
        allFoods.add(new FoodItem("酸辣汤", 80, "碗"));
        allFoods.add(new FoodItem("三鲜汤", 100, "碗"));
        allFoods.add(new FoodItem("菌菇汤", 80, "碗"));
        allFoods.add(new FoodItem("萝卜汤", 30, "碗"));
        allFoods.add(new FoodItem("海带汤", 40, "碗"));
        allFoods.add(new FoodItem("冬瓜排骨汤", 150, "碗"));
        allFoods.add(new FoodItem("莲藕排骨汤", 150, "碗"));
        allFoods.add(new FoodItem("玉米排骨汤", 150, "碗"));
        allFoods.add(new FoodItem("山药排骨汤", 150, "碗"));
        allFoods.add(new FoodItem("茶树菇排骨汤", 150, "碗"));
        allFoods.add(new FoodItem("红枣桂圆汤", 150, "碗"));

        allFoods.add(new FoodItem("红糖姜茶", 100, "杯"));
        allFoods.add(new FoodItem("蜂蜜水", 50, "杯"));
        allFoods.add(new FoodItem("柠檬水", 15, "杯"));
        allFoods.add(new FoodItem("菊花茶", 5, "杯"));
        allFoods.add(new FoodItem("绿茶", 2, "杯"));
        allFoods.add(new FoodItem("红茶", 2, "杯"));
        allFoods.add(new FoodItem("乌龙茶", 2, "杯"));
        allFoods.add(new FoodItem("普洱茶", 2, "杯"));
        allFoods.add(new FoodItem("牛奶咖啡", 100, "杯"));
        allFoods.add(new FoodItem("拿铁", 150, "杯"));
        allFoods.add(new FoodItem("卡布奇诺", 150, "杯"));
        allFoods.add(new FoodItem("摩卡", 200, "杯"));
        allFoods.add(new FoodItem("焦糖玛奇朵", 200, "杯"));
        allFoods.add(new FoodItem("美式咖啡", 10, "杯"));

        allFoods.add(new FoodItem("苹果汁", 45, "杯"));
        allFoods.add(new FoodItem("橙汁", 45, "杯"));
        allFoods.add(new FoodItem("葡萄汁", 45, "杯"));
        allFoods.add(new FoodItem("芒果汁", 60, "杯"));
        allFoods.add(new FoodItem("西瓜汁", 30, "杯"));
        allFoods.add(new FoodItem("草莓汁", 50, "杯"));
        allFoods.add(new FoodItem("菠萝汁", 45, "杯"));
        allFoods.add(new FoodItem("柠檬汁", 25, "杯"));
        allFoods.add(new FoodItem("番茄汁", 20, "杯"));
        allFoods.add(new FoodItem("胡萝卜汁", 40, "杯"));
        allFoods.add(new FoodItem("混合果汁", 50, "杯"));
        allFoods.add(new FoodItem("蔬菜汁", 30, "杯"));

        allFoods.add(new FoodItem("雪碧", 40, "ml"));
        allFoods.add(new FoodItem("芬达", 45, "ml"));
        allFoods.add(new FoodItem("百事可乐", 42, "ml"));
        allFoods.add(new FoodItem("七喜", 40, "ml"));
        allFoods.add(new FoodItem("美年达", 45, "ml"));
        allFoods.add(new FoodItem("脉动", 50, "ml"));
        allFoods.add(new FoodItem("红牛", 60, "ml"));
        allFoods.add(new FoodItem("乐虎", 60, "ml"));
        allFoods.add(new FoodItem("东鹏特饮", 60, "ml"));
        allFoods.add(new FoodItem("尖叫", 45, "ml"));
        allFoods.add(new FoodItem("农夫山泉", 0, "ml"));
        allFoods.add(new FoodItem("怡宝", 0, "ml"));
        allFoods.add(new FoodItem("百岁山", 0, "ml"));
        allFoods.add(new FoodItem("昆仑山", 0, "ml"));
        allFoods.add(new FoodItem("恒大冰泉", 0, "ml"));
        allFoods.add(new FoodItem("娃哈哈", 0, "ml"));
        allFoods.add(new FoodItem("屈臣氏", 0, "ml"));
        allFoods.add(new FoodItem("依云", 0, "ml"));
        allFoods.add(new FoodItem("巴黎水", 0, "ml"));
        allFoods.add(new FoodItem("苏打水", 0, "ml"));
        allFoods.add(new FoodItem("矿泉水", 0, "ml"));
        allFoods.add(new FoodItem("纯净水", 0, "ml"));
    }

    /**
     * Non-static inner class so it can call the activity's getLayoutInflater, setResult and
     * finish. It keeps the list it is given by reference rather than copying it.
     */
    public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.FoodViewHolder> {
        /**
         * The same object as shownFoods, so getItemCount and onBindViewHolder always read the
         * current filter result.
         */
        public List<FoodItem> foods;

        public FoodAdapter(List<FoodItem> foods) {
            this.foods = foods;
        }

        @Override
        public FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the view itself. Passing parent
            // still gives the item_food root the proper layout params.
            View view = getLayoutInflater().inflate(R.layout.item_food, parent, false);
            return new FoodViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FoodViewHolder holder, int position) {
            // The local is captured by the click listener below. Every change to shownFoods is
            // followed by notifyDataSetChanged, which rebinds the visible rows and replaces their
            // listeners, so a tap returns the item the row currently shows.
            FoodItem food = foods.get(position);
            holder.nameView.setText(food.name);
            // The unit is shown only as a label and the number is not scaled by it; a "g" or "ml"
            // value is per 100 of that unit. For example, 116 with "g" shows "116 kcal/100g", and
            // 200 with "10个" shows "200 kcal/10个".
            String per = "g".equals(food.unit) || "ml".equals(food.unit) ? "100" + food.unit : food.unit;
            // Example: calories 0 with unit "ml" becomes "0 kcal/100ml", and 150 with a per-bowl
            // unit becomes "150 kcal/" followed by that unit.
            holder.caloriesView.setText(food.calories + " kcal/" + per);

            // Each bind installs a new listener, replacing the one left from whatever item this
            // recycled view showed before.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                // These keys are the contract with the caller. CALORIES is an int extra, so it
                // must be read with getIntExtra. UNIT is the raw field: an entry with "g" returns
                // "g", not the "100g" shown in its label.
                intent.putExtra("FOOD_NAME", food.name);
                intent.putExtra("CALORIES", food.calories);
                intent.putExtra("UNIT", food.unit);
                // The result is set before finish so that it is delivered to the caller's
                // onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            // Size of the live list. It is zero when the keyword matches nothing, and the grid
            // then shows no rows and no placeholder.
            return foods.size();
        }

        /**
         * Looks up both TextViews once per holder, so binding only sets text. If item_food lacked
         * either id, findViewById would return null and the first bind would throw.
         */
        public class FoodViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView caloriesView;

            public FoodViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_food_tv_name);
                caloriesView = itemView.findViewById(R.id.item_food_tv_calories);
            }
        }
    }
}
