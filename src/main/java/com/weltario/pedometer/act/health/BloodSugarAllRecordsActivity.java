/*
 * Lists blood sugar records in a RecyclerView, loading them from the DAO into allRecords and
 * revealing them in pages of PAGE_SIZE through shownRecords, which is the list the adapter reads.
 * reloadRecords rebuilds allRecords from either the whole table or a date-range query narrowed by
 * type and status, then resets paging and calls loadNextPage. Pull-to-refresh, onResume and a
 * filter-screen result all go through reloadRecords. Scrolling near the end calls loadNextPage
 * again, guarded by loading and hasMore. The share icon writes stored records to a CSV file and
 * offers it through a share chooser, and a long press on a row deletes that record from the DAO
 * and from both lists.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodSugarRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.BloodSugarDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BloodSugarAllRecordsActivity extends AbsMActivity {

    @BindView(R.id.act_bs_all_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_bs_all_iv_filter)
    public ImageView ivFilter;
    @BindView(R.id.act_bs_all_iv_share)
    public ImageView ivShare;
    @BindView(R.id.act_bs_all_srl)
    public SwipeRefreshLayout srl;
    @BindView(R.id.act_bs_all_rv)
    public RecyclerView rv;
    @BindView(R.id.act_bs_all_tv_empty)
    public TextView tvEmpty;

    /**
     * Assigned in initData; every load, export and delete goes through it.
     */
    public BloodSugarDao dao;
    /**
     * loadNextPage uses shownRecords.size() as its offset into this list, so shownRecords must
     * keep matching the first rows of allRecords.
     */
    public List<BloodSugarRecord> allRecords;   // 全部数据
    public List<BloodSugarRecord> shownRecords; // 已展示
    public BloodSugarRecordAdapter adapter;

    // ==== 分页参数 ====
    public static final int PAGE_SIZE = 20;
    /**
     * Counts pages already appended to shownRecords; the next page starts after the rows already
     * in shownRecords.
     */
    public int pageIndex = 0;
    /**
     * True only while loadNextPage runs; both the scroll listener and loadNextPage return early
     * while it is set.
     */
    public boolean loading = false;
    /**
     * Turns false once the last row of allRecords is shown, and every reload path sets it back to
     * true.
     */
    public boolean hasMore = true;

    // ==== 筛选条件 ====
    public String startDate;
    public String endDate;
    /**
     * Values returned by BloodSugarFilterActivity; each list is null when its extra was empty or
     * missing.
     */
    public List<String> sugarTypeFilter;
    public List<String> statusFilter;
    /**
     * True when a start date, type list or status list is set, but reloadRecords applies type and
     * status only inside its date-range branch.
     */
    public boolean filtering = false;
    /**
     * Request code that onActivityResult matches to recognise the filter screen's reply.
     */
    public static final int REQUEST_FILTER = 1001;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BloodSugarAllRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bs_all_records;
    }

    @Override
    public void initData() {
        dao = BloodSugarDao.getInstance(this);
        allRecords = new ArrayList<>();
        shownRecords = new ArrayList<>();

        // Empty dates with filtering false make the first reloadRecords load every record.
        startDate = "";
        endDate = "";
        filtering = false;

        reloadRecords();
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BloodSugarRecordAdapter();
        rv.setAdapter(adapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新 = 重置并重新加载数据（保留当前筛选条件）
                pageIndex = 0;
                // reloadRecords resets these fields as well, and the loadNextPage call at its end
                // stops the refresh spinner.
                hasMore = true;
                reloadRecords();
            }
        });

        // 滚动到底部 -> 加载更多
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (lm == null) return;
                // Prevents a burst of scroll events from requesting another page while one is
                // being appended or after the last page.
                if (loading || !hasMore) return;
                int lastVisible = lm.findLastVisibleItemPosition();
                int total = shownRecords.size();
                // With 20 rows shown, the next page loads once position 17 is visible; dy > 0
                // ignores upward scrolls.
                if (lastVisible >= total - 3 && dy > 0) { // 剩余3条时预加载
                    loadNextPage();
                }
            }
        });
    }

    @OnClick({R.id.act_bs_all_iv_back, R.id.act_bs_all_iv_filter, R.id.act_bs_all_iv_share})
    public void onClick(View view) {
        // The binding class routes clicks on all three icons here, and the view id selects the
        // action.
        switch (view.getId()) {
            case R.id.act_bs_all_iv_back:
                finish();
                break;
            case R.id.act_bs_all_iv_filter:
                // 跳转到筛选页面
                BloodSugarFilterActivity.startActivityForResult(this, REQUEST_FILTER);
                break;
            case R.id.act_bs_all_iv_share:
                exportCsv();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen, or one that returns no data, leaves the current filters and
        // list unchanged.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            // 从筛选页面获取筛选条件
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");

            // 获取血糖类型列表
            String sugarTypeStr = data.getStringExtra("sugarTypeList");
            if (!TextUtils.isEmpty(sugarTypeStr)) {
                sugarTypeFilter = new ArrayList<>();
                // Empty pieces are dropped, so "a,,b" becomes [a, b].
                for (String type : sugarTypeStr.split(",")) {
                    if (!TextUtils.isEmpty(type)) {
                        sugarTypeFilter.add(type);
                    }
                }
            } else {
                sugarTypeFilter = null;
            }

            // 获取状态列表
            String statusStr = data.getStringExtra("statusList");
            if (!TextUtils.isEmpty(statusStr)) {
                statusFilter = new ArrayList<>();
                for (String status : statusStr.split(",")) {
                    if (!TextUtils.isEmpty(status)) {
                        statusFilter.add(status);
                    }
                }
            } else {
                statusFilter = null;
            }

            // 判断是否有筛选条件
            filtering = (!TextUtils.isEmpty(startDate) || sugarTypeFilter != null || statusFilter != null);

            pageIndex = 0;
            hasMore = true;
            reloadRecords();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到这个页面，重新加载数据
        pageIndex = 0;
        // This also runs after returning from the detail or filter screens, so changes made there
        // appear. After the filter screen it follows the reload already done in onActivityResult.
        hasMore = true;
        reloadRecords();
    }

    //----------------------------------------------------------
    // 数据加载与分页
    //----------------------------------------------------------

    /** 根据当前筛选条件重新加载数据 */
    public final void reloadRecords() {
        // allRecords is cleared and refilled in place, so its object is the same one that
        // loadNextPage slices.
        allRecords.clear();
        // The query path is taken only when filtering is on and both dates are non-empty.
        // Otherwise every record is loaded.
        if (!filtering || TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            // 没有筛选条件，加载全部
            allRecords.addAll(dao.getAll());
        } else {
            // 有筛选条件，按日期范围查询
            List<BloodSugarRecord> all = dao.getRecordsBetween(startDate, endDate);
            // A record is kept only if it passes each non-empty filter list. For example, with
            // types [X] and a null status list, every record of type X within the dates is kept.
            for (BloodSugarRecord record : all) {
                boolean match = true;
                if (sugarTypeFilter != null && !sugarTypeFilter.isEmpty()) {
                    if (!sugarTypeFilter.contains(record.getSugarType())) {
                        match = false;
                    }
                }
                if (statusFilter != null && !statusFilter.isEmpty()) {
                    if (!statusFilter.contains(record.getStatus())) {
                        match = false;
                    }
                }
                if (match) {
                    allRecords.add(record);
                }
            }
        }
        // Paging restarts from an empty shownRecords, so loadNextPage reads the first page from
        // offset 0.
        pageIndex = 0;
        shownRecords.clear();
        hasMore = true;
        loadNextPage();
    }

    public final void loadNextPage() {
        // This re-entrancy guard is shared with the scroll listener.
        if (loading || !hasMore) return;
        loading = true;

        // Example: with 45 records and 40 rows shown, start is 40 and end is min(60, 45) = 45. Five
        // rows are added and hasMore turns false.
        int start = shownRecords.size();
        int end = Math.min(start + PAGE_SIZE, allRecords.size());

        // This branch runs when allRecords is empty or every row is already shown. The list and
        // empty view are still refreshed below.
        if (start >= end) {
            hasMore = false;
        } else {
            List<BloodSugarRecord> add = allRecords.subList(start, end);
            shownRecords.addAll(add);
            pageIndex++;

            if (end >= allRecords.size()) {
                hasMore = false;
            }
        }

        // tvEmpty is visible only while no rows are on screen, which includes a filter that
        // matched nothing.
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(shownRecords.isEmpty() ? View.VISIBLE : View.GONE);

        // Stops the pull-to-refresh spinner on every path, including when there are no more rows.
        srl.setRefreshing(false);
        loading = false;
    }

    //----------------------------------------------------------
    // 导出 CSV
    //----------------------------------------------------------

    public final void exportCsv() {
        // Any exception while building, writing or sharing lands in the catch below and is shown
        // in a dialog together with its message.
        try {
            // 导出全部数据（不只是筛选后的）
            List<BloodSugarRecord> exportRecords = dao.getAll();

            StringBuilder csv = new StringBuilder();
            csv.append("日期,时间,血糖值(mmol/L),类型,状态,身体状况,备注\n");

            // The current time, formatted to the second, becomes part of the export file name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            for (BloodSugarRecord r : exportRecords) {
                csv.append(r.getDate()).append(',');
                csv.append(r.getTime()).append(',');
                // Locale.CHINA keeps a dot as the decimal separator. With one decimal place, 5.66
                // is written as 5.7.
                csv.append(String.format(Locale.CHINA, "%.1f", r.getValue())).append(',');
                csv.append(r.getSugarType()).append(',');
                csv.append(r.getStatus()).append(',');
                // Commas in the body condition are replaced with 、 so this field never needs
                // quoting.
                csv.append(r.getBodyCondition() != null ? r.getBodyCondition().replace(",", "、") : "")
                  .append(',');
                // Newlines become spaces so each record stays on one line. A note containing a
                // comma or quote is wrapped in quotes with inner quotes doubled, so a"b,c is
                // written as "a""b,c".
                String note = r.getNote() != null ? r.getNote().replace("\n", " ") : "";
                if (note.contains(",") || note.contains("\"")) note = "\"" + note.replace("\"", "\"\"") + "\"";
                csv.append(note).append('\n');
            }

            // Files go under the app-specific external files directory, and the export subfolder
            // is created on the first export.
            File dir = new File(getExternalFilesDir(null), "bloodsugar_export");
            if (!dir.exists()) dir.mkdirs();

            String name = "bloodsugar_" + sdf.format(new Date()) + ".csv";
            File file = new File(dir, name);

            // try-with-resources closes the writer and stream even when a write fails. That
            // exception then reaches the outer catch, so no share intent is sent.
            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {
                // Writing U+FEFF first makes the file begin with the UTF-8 byte order mark, which
                // lets readers recognise the encoding.
                osw.write('\ufeff');  // UTF-8 BOM
                osw.write(csv.toString());
                osw.flush();
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/csv");
            // The authority must match a FileProvider declared as the package name plus
            // .fileprovider, and that provider must cover this path. Otherwise getUriForFile
            // throws and the error dialog appears.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Gives the receiving app temporary read access to the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(share, "分享血糖数据"));

        } catch (Exception e) {
            e.printStackTrace();
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("导出失败：" + e.getMessage())
                    .setPositiveButton("确定",null)
                    .show();
        }
    }

    // 删除确认
    public final void confirmDelete(BloodSugarRecord r, int position) {
        // r and position are captured at long-press time and used only when the user confirms.
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("删除记录");
        b.setMessage("确定要删除这条血糖记录吗？");
        b.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int w) {
                // The record is removed from the database and from both lists, so the offset
                // loadNextPage takes from shownRecords still lines up with allRecords and no row
                // is shown twice.
                dao.delete(r.getId());
                shownRecords.remove(position);
                allRecords.remove(r);
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(shownRecords.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        b.setNegativeButton("取消", null);
        b.show();
    }

    //----------------------------------------------------------
    // Adapter
    //----------------------------------------------------------

    public class BloodSugarRecordAdapter extends RecyclerView.Adapter<BloodSugarRecordAdapter.RecordViewHolder> {
        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(BloodSugarAllRecordsActivity.this)
                    .inflate(R.layout.item_blood_sugar_record, parent, false);
            return new RecordViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            // Rows come from shownRecords, the same list getItemCount counts.
            BloodSugarRecord r = shownRecords.get(position);

            holder.valueText.setText(String.format(Locale.CHINA, "%.1f", r.getValue()));
            holder.typeText.setText(r.getSugarType());
            holder.statusText.setText(r.getStatus());
            // The text colour here and the status background below both come from BloodSugarRecord
            // helpers keyed on the status string.
            holder.statusText.setTextColor(BloodSugarRecord.getStatusColor(r.getStatus()));
            holder.timeText.setText(r.getDate() + " " + r.getTime());

            // 显示身体状况
            if (!TextUtils.isEmpty(r.getBodyCondition())) {
                holder.conditionText.setText(r.getBodyCondition().replace(",", "、"));
                holder.conditionText.setVisibility(View.VISIBLE);
            } else {
                holder.conditionText.setVisibility(View.GONE);
            }

            holder.statusLayout.setBackgroundResource(BloodSugarRecord.getStatusBgRes(r.getStatus()));

            if (!TextUtils.isEmpty(r.getNote())) {
                holder.noteText.setText(r.getNote());
                holder.noteText.setVisibility(View.VISIBLE);
            } else {
                holder.noteText.setVisibility(View.GONE);
            }

            // 点击跳转到详情页
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BloodSugarRecordDetailActivity.startActivity(BloodSugarAllRecordsActivity.this, r);
                }
            });

            // 长按删除
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getAdapterPosition returns the row's index at long-press time rather than
                    // the position captured at bind time, which can be stale after earlier rows
                    // are removed.
                    confirmDelete(r, holder.getAdapterPosition());
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownRecords.size();
        }

        public class RecordViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout statusLayout;
            public TextView timeText, valueText, typeText, statusText, noteText, conditionText;

            /**
             * The item views are looked up once per holder, so onBindViewHolder only sets values.
             */
            public RecordViewHolder(View view) {
                super(view);
                statusLayout = view.findViewById(R.id.item_bs_status_layout);
                valueText = view.findViewById(R.id.item_bs_value);
                typeText = view.findViewById(R.id.item_bs_type);
                statusText = view.findViewById(R.id.item_bs_status_text);
                timeText = view.findViewById(R.id.item_bs_time);
                conditionText = view.findViewById(R.id.item_bs_condition);
                noteText = view.findViewById(R.id.item_bs_note);
            }
        }
    }
}
