package cn.weltario.baselib.utils.system;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown of a "get code" button: while it runs the button is disabled and shows the seconds
 * left; at the end it shows its own text again and can be tapped.
 */
public class TimeCounter extends CountDownTimer {
    private final TextView mView;
    private final CharSequence mText;

    public TimeCounter(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mView = view;
        mText = view.getText();
    }

    public void startCount() {
        mView.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        cancel();
        mView.setText(mText);
        mView.setEnabled(true);
    }

    public void cancelCounter() {
        cancel();
    }
}
