/*
 * Runs a press-and-hold blood pressure measurement screen: holding the button starts a 10 second
 * timer, releasing early cancels it, and finishing shows a reading that can be saved. Touch events
 * call startMeasuring and stopMeasuring. A Handler re-posts MSG_PROGRESS every 100 ms so
 * updateProgress can move the bar by elapsed wall-clock time, and at 100% it posts MSG_RESULT so
 * showResult runs. The measuring flag, startTime and the three reading fields are shared by these
 * steps, and saveRecord stores nothing until showResult has filled the readings.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodPressureRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import repository.BloodPressureRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class MobileMeasureActivity extends AbsMActivity {

    // 测量时长 10 秒
    public static final int MEASURE_DURATION_MS = 10000;
    /**
     * Message codes the handler switches on: MSG_PROGRESS drives the periodic tick, MSG_RESULT is
     * posted when the bar reaches full.
     */
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_RESULT = 2;
    /**
     * Progress scale, where 100 means the whole MEASURE_DURATION_MS has elapsed.
     */
    public static final int MAX_PROGRESS = 100;

    @BindView(R.id.act_measure_iv_back) public ImageView ivBack;
    @BindView(R.id.act_measure_pb_progress) public ProgressBar pbProgress;
    @BindView(R.id.act_measure_iv_button) public ImageView ivButton;
    @BindView(R.id.act_measure_tv_status) public TextView tvStatus;
    @BindView(R.id.act_measure_tv_progress) public TextView tvProgress;
    @BindView(R.id.act_measure_ll_result) public LinearLayout llResult;
    @BindView(R.id.act_measure_tv_systolic) public TextView tvSystolic;
    @BindView(R.id.act_measure_tv_diastolic) public TextView tvDiastolic;
    @BindView(R.id.act_measure_tv_status_result) public TextView tvStatusResult;
    @BindView(R.id.act_measure_tv_pulse) public TextView tvPulse;
    @BindView(R.id.act_measure_btn_remeasure) public Button btnRemeasure;
    @BindView(R.id.act_measure_btn_save) public Button btnSave;

    /**
     * True only from a press until an early release or until the tick that reaches 100; it stops a
     * second tick chain from starting and stops stale ticks after a cancel.
     */
    public boolean measuring = false;
    public int progress = 0;
    /**
     * Wall-clock start of the current hold in ms; progress is computed from it rather than by
     * counting ticks, so late ticks do not stretch the 10 seconds.
     */
    public long startTime = 0;

    /**
     * Last reading shown; 0 means there is no reading, which saveRecord checks before storing.
     */
    public int systolic = 0;
    public int diastolic = 0;
    public int pulse = 0;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * activity, and the UI updates in the callbacks run on that thread. Returning true marks each
     * message as handled.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    dispatchProgress(MobileMeasureActivity.this);
                    break;
                case MSG_RESULT:
                    dispatchResult(MobileMeasureActivity.this);
                    break;
            }
            return true;
        }
    });

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MobileMeasureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mobile_measure;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        // Uses raw touch events instead of a click so that pressing and releasing can be handled
        // separately.
        ivButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dispatchStart(MobileMeasureActivity.this);
                        // Returning true for ACTION_DOWN is what lets the view receive the later
                        // UP or CANCEL events; moves and other actions return false.
                        return true;
                    case MotionEvent.ACTION_UP:
                    // CANCEL is handled like a release, so a gesture taken away from the button
                    // still cancels the measurement.
                    case MotionEvent.ACTION_CANCEL:
                        dispatchStop(MobileMeasureActivity.this);
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        resetState();
    }

    /**
     * The static dispatch helpers only forward to the instance methods; the touch listener and the
     * handler call through them.
     */
    public static void dispatchStart(MobileMeasureActivity activity) {
        activity.startMeasuring();
    }

    public static void dispatchStop(MobileMeasureActivity activity) {
        activity.stopMeasuring();
    }

    public static void dispatchProgress(MobileMeasureActivity activity) {
        activity.updateProgress();
    }

    public static void dispatchResult(MobileMeasureActivity activity) {
        activity.showResult();
    }

    /**
     * Puts the screen back to its idle prompt and zeroes the readings, which blocks saving until a
     * new measurement finishes.
     */
    public final void resetState() {
        measuring = false;
        progress = 0;
        pbProgress.setProgress(0);
        tvProgress.setText("0%");
        tvStatus.setText("按住按钮开始测量");
        llResult.setVisibility(View.GONE);
        systolic = 0;
        diastolic = 0;
        pulse = 0;
    }

    public final void startMeasuring() {
        // Ignores a second DOWN while a hold is running, so only one MSG_PROGRESS chain exists at
        // a time.
        if (measuring) {
            return;
        }
        measuring = true;
        progress = 0;
        startTime = System.currentTimeMillis();
        tvStatus.setText("正在测量中，请保持不动...");
        // The first tick goes out at once; updateProgress schedules the ones after it.
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    public final void stopMeasuring() {
        // Nothing to cancel once the hold has finished, because updateProgress clears measuring
        // when it reaches 100.
        if (!measuring) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // A release before 10 s cancels: both message types are removed so no queued tick or
        // result arrives, and the bar goes back to 0. A release at or after 10 s while still
        // measuring does nothing here, and the next tick completes the measurement.
        if (elapsed < MEASURE_DURATION_MS) {
            measuring = false;
            handler.removeMessages(MSG_PROGRESS);
            handler.removeMessages(MSG_RESULT);
            progress = 0;
            pbProgress.setProgress(0);
            tvProgress.setText("0%");
            tvStatus.setText("按住按钮开始测量");
            Toast.makeText(this, "测量中断，请按住按钮保持10秒", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    public final void updateProgress() {
        // Drops a tick that was already queued when the hold ended.
        if (!measuring) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // elapsed is a long, so the product cannot overflow; for example 2500 ms gives 2500 * 100
        // / 10000 = 25.
        progress = (int) (elapsed * MAX_PROGRESS / MEASURE_DURATION_MS);
        // At or past 10 s the value is clamped to 100 and measuring is cleared before the result
        // is posted; no further tick is scheduled.
        if (progress >= MAX_PROGRESS) {
            progress = MAX_PROGRESS;
            pbProgress.setProgress(progress);
            tvProgress.setText("100%");
            measuring = false;
            handler.sendEmptyMessage(MSG_RESULT);
            return;
        }
        pbProgress.setProgress(progress);
        tvProgress.setText(progress + "%");
        // Re-arms the tick every 100 ms; each step advances only by the time that has actually
        // passed.
        handler.sendEmptyMessageDelayed(MSG_PROGRESS, 100);
    }

    public final void showResult() {
        tvStatus.setText("测量完成！");

        // Readings are drawn at random: nextInt(21) gives 0 to 20, so systolic is 110 to 130,
        // diastolic 70 to 85 and pulse 65 to 85, all inclusive.
        Random random = new Random();
        systolic = 110 + random.nextInt(21);
        diastolic = 70 + random.nextInt(16);
        pulse = 65 + random.nextInt(21);

        // The status label comes from the two pressures and also chooses the background drawable
        // below.
        String status = BloodPressureRecord.calculateStatus(systolic, diastolic);

        tvSystolic.setText(String.valueOf(systolic));
        tvDiastolic.setText(String.valueOf(diastolic));
        tvStatusResult.setText(status);
        tvPulse.setText("脉搏: " + pulse + " 次/分");

        setStatusBackground(tvStatusResult, status);

        llResult.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a status label to its background drawable by exact string match; any label not listed
     * here gets the normal background.
     */
    public final void setStatusBackground(TextView textView, String status) {
        int bgRes;
        switch (status) {
            case "低血压":
                bgRes = R.drawable.bg_bp_status_low;
                break;
            case "正常高值":
                bgRes = R.drawable.bg_bp_status_high_normal;
                break;
            case "高血压1级":
                bgRes = R.drawable.bg_bp_status_hypertension_1;
                break;
            case "高血压2级":
                bgRes = R.drawable.bg_bp_status_hypertension_2;
                break;
            case "高血压3级":
                bgRes = R.drawable.bg_bp_status_hypertension_3;
                break;
            default:
                bgRes = R.drawable.bg_bp_status_normal;
                break;
        }
        textView.setBackgroundResource(bgRes);
    }

    @OnClick({R.id.act_measure_iv_back, R.id.act_measure_btn_remeasure, R.id.act_measure_btn_save})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.act_measure_iv_back) {
            finish();
        } else if (id == R.id.act_measure_btn_remeasure) {
            // Remeasure only resets the screen; a new reading still needs a fresh hold.
            resetState();
        } else if (id == R.id.act_measure_btn_save) {
            saveRecord();
        }
    }

    public final void saveRecord() {
        // Zero readings mean no measurement has finished since the screen opened or was reset.
        if (systolic <= 0 || diastolic <= 0) {
            Toast.makeText(this, "请先完成测量", Toast.LENGTH_SHORT).show();
            return;
        }
        BloodPressureRepository repository = BloodPressureRepository.getInstance(this);
        // One Calendar snapshot feeds the date, time and timestamp, so all three fields describe
        // the same instant.
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        BloodPressureRecord record = new BloodPressureRecord();
        record.setSystolic(systolic);
        record.setDiastolic(diastolic);
        record.setPulse(pulse);
        // Status is recomputed from the stored pressures, and the suggestion is then taken from
        // that status.
        record.setStatus(BloodPressureRecord.calculateStatus(systolic, diastolic));
        record.setBodyCondition("良好");
        record.setMeasureMethod("手机测量");
        record.setDate(dateFormat.format(date));
        record.setTime(timeFormat.format(date));
        record.setTimestamp(calendar.getTimeInMillis());
        record.setNote("手机测量");
        record.setSuggestion(BloodPressureRecord.getSuggestion(record.getStatus()));

        // A positive id counts as a successful insert; only then does the screen close, otherwise
        // it stays open so the user can try again.
        long id = repository.insert(record);
        if (id > 0) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
