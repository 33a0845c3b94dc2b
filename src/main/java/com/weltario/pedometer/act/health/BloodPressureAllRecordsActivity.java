/*
 * Shows the user's blood-pressure records in a paged list that a filter screen can narrow, that
 * long press can delete from, and that can be exported to CSV or JSON for sharing. Each reload
 * asks the repository for every matching record and stores them in filteredRecords. refreshList
 * then copies the first page into records, which is the list the adapter actually renders, and
 * scrolling near the end calls loadMore to append the next page. The four filter strings are
 * shared state that queryRecords reads, so they must be set before a reload. The loading and
 * allLoaded flags gate pagination, and allLoaded also makes the adapter add a footer row.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodPressureRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import repository.BloodPressureRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BloodPressureAllRecordsActivity extends AbsMActivity {

    /**
     * Request code for the filter screen; onActivityResult applies the returned extras only when
     * this code comes back with RESULT_OK.
     */
    private static final int REQUEST_FILTER = 1001;
    /**
     * Rows per page: refreshList shows up to PAGE_SIZE matches, and each loadMore appends up to
     * PAGE_SIZE more.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.act_bp_all_iv_back)     ImageView ivBack;
    @BindView(R.id.act_bp_all_tv_title)    TextView tvTitle;
    @BindView(R.id.act_bp_all_iv_share)    ImageView ivShare;
    @BindView(R.id.act_bp_all_iv_filter)   ImageView ivFilter;

    @BindView(R.id.act_bp_all_swipe_refresh)                   SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.act_bp_all_rv_records)  RecyclerView rvRecords;
    @BindView(R.id.act_bp_all_tv_empty)    TextView tvEmpty;

    private LinearLayoutManager layoutManager;

    private BloodPressureRepository repository;
    /**
     * The rows currently rendered, which are always a prefix of filteredRecords that grows page by
     * page; the adapter indexes into this list.
     */
    private List<BloodPressureRecord> records = new ArrayList<>();
    /**
     * Every record matching the current filter, replaced as a whole by each queryRecords call;
     * pages are sliced from it.
     */
    private List<BloodPressureRecord> filteredRecords=new ArrayList<>();
    private RecordAdapter adapter;

    /**
     * Filter criteria, where an empty string means that criterion is unset; when all four are
     * empty, no filter applies.
     */
    private String startDate,endDate,status,measureMethod;
    /**
     * 1-based number of the last page copied into records.
     */
    private int page=1;
    /**
     * loading blocks re-entrant page loads while rows are being copied; allLoaded stops further
     * loads once records holds every match, and it turns on the footer row.
     */
    private boolean loading=false;
    private boolean allLoaded=false;

    /**
     * Opens the list with no rangeType extra, so it starts unfiltered.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,BloodPressureAllRecordsActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_bp_all_records;
    }

    @Override
    public void initData() {
        repository = BloodPressureRepository.getInstance(this);
        records=new ArrayList<>();
        filteredRecords = new ArrayList<>();
        // Empty values make queryRecords return every record, so the first load is unfiltered.
        startDate = "";
        endDate = "";
        status = "";
        measureMethod = "";
        // "查看更多" on the home screen sends the range its counts cover; the list starts with it.
        if (getIntent().hasExtra("rangeType")) {
            // Element 0 of the returned pair is the start date and element 1 is the end date.
            String[] range = BloodPressureActivity.getDateRange(getIntent().getIntExtra("rangeType", 0));
            startDate = range[0];
            endDate = range[1];
        }
        // Queries first so that refreshList slices the fresh result.
        queryRecords();
        refreshList();
    }

    @Override
    public void initView() {

        RRStatusBarUtil.setTransparentForImageView(this, null);
        layoutManager=new LinearLayoutManager(this);
        rvRecords.setLayoutManager(layoutManager);
        adapter=new RecordAdapter();
        rvRecords.setAdapter(adapter);

        // Pull-to-refresh re-queries with the current filter and goes back to the first page.
        swipeRefresh.setOnRefreshListener(this::reload);

        rvRecords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView r, int dx, int dy) {
                super.onScrolled(r, dx, dy);
                // Nothing to do while a page is being appended or when every match is already
                // shown.
                if (loading || allLoaded) return;
                int total   = layoutManager.getItemCount();
                int visible = layoutManager.findLastVisibleItemPosition();
                // Loads ahead once the last visible position is within 15 of the end: with 40
                // items, reaching position 25 appends the next page. The total > 0 check stops an
                // empty list from triggering a load.
                if (total > 0 && visible >= total - 15) loadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries each time the screen comes back to the front, so changes made elsewhere
        // appear; this also resets the list to page 1.
        reload();
    }

    @OnClick({
            R.id.act_bp_all_iv_back,
            R.id.act_bp_all_iv_share,
            R.id.act_bp_all_iv_filter
    })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.act_bp_all_iv_back: finish(); break;
            case R.id.act_bp_all_iv_share:
                showShareDialog();break;
            case R.id.act_bp_all_iv_filter:
                // The filter screen's answer arrives in onActivityResult under REQUEST_FILTER.
                Intent intent=new Intent(this,BloodPressureFilterActivity.class);
                startActivityForResult(intent,REQUEST_FILTER);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            // 获取筛选条件
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            status = data.getStringExtra("status");
            measureMethod = data.getStringExtra("measureMethod");
            // 空字符串处理
            if (TextUtils.isEmpty(startDate)) startDate = "";
            if (TextUtils.isEmpty(endDate)) endDate = "";
            if (TextUtils.isEmpty(status)) status = "";
            if (TextUtils.isEmpty(measureMethod)) measureMethod = "";
            // Re-queries with the new criteria and starts again at page 1.
            reload();
        }

    }

    private void reload(){
        // The spinner is set and cleared within the same call because the repository returns its
        // list directly on this thread.
        swipeRefresh.setRefreshing(true);
        queryRecords();
        refreshList();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 从数据库查询记录
     */
    private void queryRecords(){
        // The filter applies when any of its values is set; with none, every record is returned.
        if (!TextUtils.isEmpty(startDate + endDate + status + measureMethod)){
            // Unset criteria reach queryByFilter as empty strings.
            filteredRecords=repository.queryByFilter(startDate,endDate,status,measureMethod);
        }else {
            filteredRecords=repository.getAllRecords();
        }
    }

    /**
     * 刷新列表（重置分页）
     */
    private void refreshList(){
        // Resets pagination; loading stays true while records is rebuilt, so loadMore's guard
        // rejects any call made in between.
        page=1;
        allLoaded=false;
        loading=true;

        records.clear();
        // The first page holds at most PAGE_SIZE rows. With 7 matches, endIndex is 7 and allLoaded
        // becomes true at once; with 0 matches nothing is added and the empty view shows.
        int endIndex = Math.min(PAGE_SIZE, filteredRecords.size());
        if (endIndex > 0) {
            records.addAll(filteredRecords.subList(0, endIndex));
        }
        if (endIndex >= filteredRecords.size()) {
            allLoaded = true;
        }
        // A full rebind, because the rows were replaced and the footer may appear or disappear.
        adapter.notifyDataSetChanged();
        updateEmptyView();
        loading = false;
    }

    /**
     * 滑动加载更多（分页）
     */
    private void loadMore() {
        if (allLoaded || loading) return;
        loading = true;
        // With 45 matches, page 2 gives start 20 and end 40; page 3 gives start 40 and end 45,
        // which sets allLoaded.
        page++;
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, filteredRecords.size());
        // Skips the subList call when records already reaches the end of the matches.
        if (start < filteredRecords.size()) {
            int oldSize = records.size();
            records.addAll(filteredRecords.subList(start, end));
            adapter.notifyItemRangeInserted(oldSize, end - start);
        }
        if (end >= filteredRecords.size()) {
            allLoaded = true;
            // Setting allLoaded makes getItemCount report one extra row, so the footer is
            // announced as an insertion at position records.size().
            if (!records.isEmpty()) adapter.notifyItemInserted(records.size());
            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
        }
        loading = false;
    }
    private void updateEmptyView() {
        // Visible only when no rows are rendered, which after refreshList means there were no
        // matches.
        tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示分享格式选择对话框
     */
    private void showShareDialog() {
        // The export holds every stored record, whatever the active filter or the number of pages
        // loaded.
        final List<BloodPressureRecord> list = repository.getAllRecords();
        if (list == null || list.isEmpty()) {
            Toast.makeText(this, "暂无数据可分享", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择分享格式");
        String[] options = {"CSV 格式", "JSON 格式"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into options: 0 means CSV, anything else means JSON.
                if (which == 0) {
                    exportCsv(list);
                } else {
                    exportJson(list);
                }
            }
        });
        builder.show();
    }

    /**
     * 导出CSV文件
     */
    private void exportCsv(List<BloodPressureRecord> list) {
        try {
            // The timestamp has one-second resolution, so an export made in a later second gets a
            // new file name.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String fileName = "bp_records_" + timestamp + ".csv";
            File dir = getExportDir();
            File file = new File(dir, fileName);
            // try-with-resources closes the writer and the stream before the file is shared; an
            // exception from either reaches the outer catch and shows a toast.
            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {
                // 写表头
                osw.write(CSV_HEADER + "\n");
                // 写数据行
                for (BloodPressureRecord record : list) {
                    // Each row's columns follow the order of CSV_HEADER.
                    osw.write(toCsvRow(record) + "\n");
                }
                osw.flush();
            }
            shareFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "分享失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 将记录转成 CSV 行
     */
    private String toCsvRow(BloodPressureRecord record) {
        // Numbers are written as they are; text fields go through escapeCsv so that embedded
        // commas or quotes do not change the column count.
        return String.join(",",
                record.getId() + "",
                record.getSystolic() + "",
                record.getDiastolic() + "",
                record.getPulse() + "",
                escapeCsv(record.getStatus()),
                escapeCsv(record.getBodyCondition()),
                escapeCsv(record.getMeasureMethod()),
                escapeCsv(record.getDate()),
                escapeCsv(record.getTime()),
                escapeCsv(record.getNote()),
                escapeCsv(record.getSuggestion())
        );
    }

    /**
     * CSV 字段转义
     */
    private String escapeCsv(String value) {
        // A null text field becomes an empty cell.
        if (value == null) return "";
        // Wraps a field that contains a comma, a quote or a newline in quotes and doubles its
        // inner quotes: a,b becomes "a,b" and 5"x becomes "5""x".
        if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    /**
     * CSV 表头
     */
    private static final String CSV_HEADER =
            "_id,systolic,diastolic,pulse,status,body_condition,measure_method,date,time,note,suggestion";

    /**
     * 导出 JSON 文件
     */
    private void exportJson(List<BloodPressureRecord> list) {
        try {
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String fileName = "bp_records_" + timestamp + ".json";
            File dir = getExportDir();
            File file = new File(dir, fileName);
            // Gson writes each record's fields under their field names, and pretty printing
            // indents the output.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(list);
            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {
                osw.write(json);
                osw.flush();
            }
            shareFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "分享失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取导出目录
     */
    private File getExportDir() {
        // Uses the app-specific folder on external storage, which needs no storage permission.
        File dir = new File(getExternalFilesDir(null), "BloodPressure");
        // Creates the folder, and any missing parent folders, on the first export.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * 获取状态背景
     */
    private int getStatusBackground(String status) {
        // Any other status, including null, falls back to the normal background.
        if ("低血压".equals(status))       return R.drawable.bg_bp_status_low;
        else if ("正常高值".equals(status)) return R.drawable.bg_bp_status_high_normal;
        else if ("高血压1级".equals(status)) return R.drawable.bg_bp_status_hypertension_1;
        else if ("高血压2级".equals(status)) return R.drawable.bg_bp_status_hypertension_2;
        else if ("高血压3级".equals(status)) return R.drawable.bg_bp_status_hypertension_3;
        else                              return R.drawable.bg_bp_status_normal;
    }

    // ========== RecyclerView Adapter ==========
    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * There are two view types: record rows and the single trailing footer.
         */
        private static final int TYPE_RECORD = 0;
        private static final int TYPE_FOOTER = 1;

        @Override
        public int getItemCount() {
            int size = records.size();
            // 全部加载完且有数据时,多显示一项页脚
            return allLoaded && size > 0 ? size + 1 : size;
        }

        @Override
        public int getItemViewType(int position) {
            // 最后一项是页脚
            if (position == records.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_RECORD;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View v = LayoutInflater.from(BloodPressureAllRecordsActivity.this)
                        .inflate(R.layout.item_footer_no_more, parent, false);
                return new FooterViewHolder(v);
            } else {
                View v = LayoutInflater.from(BloodPressureAllRecordsActivity.this)
                        .inflate(R.layout.item_blood_pressure_record, parent, false);
                return new RecordViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RecordViewHolder) {
                // Record holders are bound only at positions below records.size(), so position
                // indexes records directly.
                final BloodPressureRecord record = records.get(position);
                RecordViewHolder recordHolder = (RecordViewHolder) holder;
                recordHolder.systolicText.setText(String.valueOf(record.getSystolic()));
                recordHolder.diastolicText.setText(String.valueOf(record.getDiastolic()));
                recordHolder.statusText.setText(record.getStatus());
                recordHolder.timeText.setText(record.getDate() + " " + record.getTime());
                recordHolder.methodText.setText(record.getMeasureMethod());
                // A pulse of 0 or less is treated as not measured, and the pulse line is hidden.
                if (record.getPulse() > 0) {
                    recordHolder.pulseText.setText("脉搏: " + record.getPulse() + "次/分");
                    recordHolder.pulseText.setVisibility(View.VISIBLE);
                } else {
                    recordHolder.pulseText.setVisibility(View.GONE);
                }
                // 根据状态设置颜色
                applyStatusBackground(recordHolder.statusBar, record.getStatus());
                applyStatusBackground(recordHolder.statusText, record.getStatus());
                // 点击进入详情
                recordHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BloodPressureRecordDetailActivity.startActivity(BloodPressureAllRecordsActivity.this, record);
                    }
                });
                // 长按删除
                recordHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Reads the holder's position when the press happens, not the position it
                        // was bound at, since later inserts may have moved it; the size check
                        // leaves out the footer.
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION && pos < records.size()) {
                            confirmDelete(records.get(pos), pos);
                        }
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            } else if (holder instanceof FooterViewHolder) {
                // 绑定页脚文字
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                footerHolder.footerText.setText("没有更多了");
            }
        }

        // 记录 ViewHolder
        class RecordViewHolder extends RecyclerView.ViewHolder {
            View statusBar;
            TextView systolicText, diastolicText, statusText, timeText, methodText, pulseText;
            RecordViewHolder(View view) {
                super(view);
                statusBar = view.findViewById(R.id.item_bp_status_bar);
                systolicText = view.findViewById(R.id.item_bp_systolic);
                diastolicText = view.findViewById(R.id.item_bp_diastolic);
                statusText = view.findViewById(R.id.item_bp_status);
                timeText = view.findViewById(R.id.item_bp_time);
                methodText = view.findViewById(R.id.item_bp_method);
                pulseText = view.findViewById(R.id.item_bp_pulse);
            }
        }

        // 页脚 ViewHolder
        class FooterViewHolder extends RecyclerView.ViewHolder {
            TextView footerText;

            FooterViewHolder(View view) {
                super(view);
                footerText = view.findViewById(R.id.tv_footer_text);
            }
        }
    }


    /**
     * 根据血压状态设置背景色
     */
    private void applyStatusBackground(View view, String status) {
        int bgResId = getStatusBackground(status);
        // Looks up the status drawable and sets it as the view's background.
        view.setBackgroundResource(bgResId);
    }


    /**
     * 分享文件
     */
    private void shareFile(File file) {
        try {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
            // A generic binary MIME type, so the same chooser serves both the CSV and the JSON
            // files.
            intent.setType("application/octet-stream");
            // FileProvider turns the file path into a content URI; the authority must match a
            // provider declared as packageName plus ".fileprovider", otherwise this throws and the
            // catch shows a toast.
            android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    file);
            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the URI without needing file permissions of its own.
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(android.content.Intent.createChooser(intent, "分享血压数据"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "分享失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 确认删除
     */
    private void confirmDelete(BloodPressureRecord record, final int position) {
        new AlertDialog.Builder(this)
                .setTitle("删除记录")
                .setMessage("确定要删除这条血压记录吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by id, then reload re-queries and returns the list to page 1.
                        repository.delete(record.getId());
                        reload();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
