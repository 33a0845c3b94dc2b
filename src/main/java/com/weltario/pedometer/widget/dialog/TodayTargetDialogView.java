/*
 * Builds a bottom popup whose radio group is filled in onCreate with one generated RadioButton per
 * option, checking the one whose text equals current. Submit reads the checked button's text,
 * dismisses, and passes that text to FinishListener. Cancel only dismisses. The options list is
 * walked once, in order, so the buttons appear in the caller's order.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.pedometer.R;

import java.util.ArrayList;

/**
 * Picks one of the offered daily step goals, the current one checked; 确定 hands the pick to the
 * listener's onFinish and closes the dialog.
 */
public class TodayTargetDialogView extends BottomPopupView {
    private final String title;
    private final ArrayList<String> options;
    private final String current;
    private FinishListener finishListener;

    public TodayTargetDialogView(Context context, String title, ArrayList<String> options, String current) {
        super(context);
        this.title = title;
        this.options = options;
        this.current = current;
    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_today_target;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.dialog_today_target_tv_title)).setText(title);
        RadioGroup group = findViewById(R.id.dialog_today_target_rg_options);
        for (String option : options) {
            RadioButton button = new RadioButton(getContext());
            // Buttons made at runtime need their own ids, since RadioGroup checks and reports
            // buttons by id.
            button.setId(View.generateViewId());
            button.setText(option);
            button.setTextSize(16);
            group.addView(button);
            // Compared with equals, so current must match an option's text exactly; with no match,
            // or a null current, nothing starts checked. With duplicate options, each match is
            // checked in turn, leaving the last one checked.
            if (option.equals(current)) {
                group.check(button.getId());
            }
        }
        findViewById(R.id.dialog_today_target_tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_today_target_tv_submit).setOnClickListener(v -> {
            // Read before dismiss. With nothing checked the group reports View.NO_ID and
            // findViewById returns null, so the dialog closes without a callback.
            RadioButton checked = group.findViewById(group.getCheckedRadioButtonId());
            dismiss();
            if (checked != null && finishListener != null) {
                finishListener.onFinish(checked.getText().toString());
            }
        });
    }

    public interface FinishListener {
        void onFinish(String value);
    }
}
