package com.weltario.pedometer.adpt.idiom;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.idiom.IdiomAnswerInfo;

import java.util.List;

/**
 * The answer slots: each shows the character placed in it, an empty slot stays blank.
 */
public class IdiomAnswerRvAdapter extends IdiomWordRvAdapter<IdiomAnswerInfo> {

    public IdiomAnswerRvAdapter(Context mContext, List<IdiomAnswerInfo> answerInfos) {
        super(mContext, answerInfos);
    }

    @Override
    protected void bind(TextView tvWord, IdiomAnswerInfo data) {
        tvWord.setText(data.content);
        tvWord.setBackgroundColor(ContextCompat.getColor(mContext, R.color.idiom_answer_slot));
    }
}
