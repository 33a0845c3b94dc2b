/*
 * Shows one medal's details: its name, description, star level, the date it was earned, and its
 * image, with a share button only for earned medals. startAct puts a Serializable MedalItem and a
 * title into the Intent. initData reads them back and calls showData, which fills the bound views.
 * Earned and unearned medals take separate branches that choose the time text and the image URL to
 * load. The back icon finishes the screen, and the share icon opens RRShareMedalActivity with the
 * same item.
 */
package com.weltario.pedometer.act.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.MedalItem;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RRMedalDetailActivity extends AbsActivity {
    @BindView(R.id.act_rr_medal_detail_tvTitle)
    TextView tvTitle;
    @BindView(R.id.act_rr_medal_detail_ivShare)
    ImageView ivShare;
    @BindView(R.id.act_rr_medal_detail_ivImg)
    ImageView ivImg;
    @BindView(R.id.act_rr_medal_detail_rbStar)
    RatingBar rvStar;
    @BindView(R.id.act_rr_medal_detail_tvName)
    TextView tvName;
    @BindView(R.id.act_rr_medal_detail_tvDes)
    TextView tvDes;
    @BindView(R.id.act_rr_medal_detail_tvTime)
    TextView tvTime;
    /**
     * Set in initData from the Intent; it is null when the extra is missing.
     */
    private MedalItem rrmedalItem;

    private String title;

    /**
     * The extras use the keys item and title, which initData reads back with the same keys.
     */
    public static void startAct(Context cxt, MedalItem item, String title) {
        Intent it = new Intent(cxt, RRMedalDetailActivity.class);
        it.putExtra("item", item);
        it.putExtra("title", title);
        cxt.startActivity(it);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_rr_medal_detail;
    }

    @Override
    protected void initData() {
        rrmedalItem = (MedalItem) getIntent().getSerializableExtra("item");
        title = getIntent().getStringExtra("title");
        showData();
    }

    private void showData() {
        // With no item, nothing is filled in, not even the title, so the layout's defaults stay on
        // screen.
        if (rrmedalItem == null) return;

        tvTitle.setText(title);
        tvName.setText(rrmedalItem.medalName);

        tvDes.setText(rrmedalItem.medalDes);
        ivShare.setVisibility(rrmedalItem.isReceived ? View.VISIBLE : View.GONE);
        // The bar is display-only and sized to the medal level: for level 3 it has three stars, a
        // max of 3 and whole-star steps.
        rvStar.setIsIndicator(true);
        rvStar.setNumStars(rrmedalItem.medalLevel);
        rvStar.setMax(rrmedalItem.medalLevel);
        rvStar.setStepSize(1);
        //首先全部显示为空星
        rvStar.setRating(0);

        if (rrmedalItem.isReceived) {
            // An earned medal has all its stars filled, for example a rating of 3 out of 3.
            rvStar.setRating(rrmedalItem.medalLevel);
            // The raw timestamp is shown first so some text stays if parsing fails; a value in
            // yyyy-MM-dd HH:mm:ss form is then shortened to its yyyy-MM-dd part.
            tvTime.setText(rrmedalItem.createdAt + "获得");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(rrmedalItem.createdAt);
                tvTime.setText(newFormat.format(date) + "获得");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Earned medals load medalPicUrl, showing the loading image while it loads and if it
            // fails; an empty URL shows that image at once.
            if (!TextUtils.isEmpty(rrmedalItem.medalPicUrl)) {
                CommonImageLoader.getInstance().load(rrmedalItem.medalPicUrl)
                        .error(R.mipmap.image_loading_img)
                        .placeholder(R.mipmap.image_loading_img)
                        .into(ivImg);
            } else {
                ivImg.setImageResource(R.mipmap.image_loading_img);
            }
        } else {
            tvTime.setText("未获得");
            // Unearned medals use medalPicDUrl instead, with the same fallback image.
            if (!TextUtils.isEmpty(rrmedalItem.medalPicDUrl)) {
                CommonImageLoader.getInstance().load(rrmedalItem.medalPicDUrl)
                        .error(R.mipmap.image_loading_img)
                        .placeholder(R.mipmap.image_loading_img)
                        .into(ivImg);
            } else {
                ivImg.setImageResource(R.mipmap.image_loading_img);
            }
        }


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Passing null as the view still changes the status bar for the whole screen.
        RRStatusBarUtil.setTransparentForImageView(this, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.act_rr_medal_detail_ivBack, R.id.act_rr_medal_detail_ivShare})
    public void onClick(View v) {
        // Both ids are bound to this one handler by the view binding class.
        switch (v.getId()) {
            case R.id.act_rr_medal_detail_ivBack:
                finish();
                break;
            case R.id.act_rr_medal_detail_ivShare:
                // The share icon is visible only for earned medals, so this opens sharing for an
                // earned item.
                RRShareMedalActivity.startActivity(mContext, rrmedalItem);
                break;

        }
    }
}
