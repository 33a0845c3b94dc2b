/*
 * Runs an idiom-guessing level screen: each level fetched from the server becomes a row of empty
 * answer slots and a sorted grid of letter options, and tapping options fills slots while tapping
 * a slot empties it. The shared lists answers and options are mutated in place and pushed back to
 * both adapters after every change, and checkAnswers runs after each fill to decide whether to
 * advance, offer a paid retry, or wait. Advancing goes through loadIdiom and fetchIdiom, which
 * shows the solved idiom's explanation and only moves checkpoint forward once that dialog is
 * confirmed. Paid hints and answers first post to the server for an updated UserQuestionInfo, then
 * reveal letters locally; the ad path of the same dialogs reveals without a request.
 */
package com.weltario.pedometer.act.idiom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.idiom.ranking.IdiomRankingActivity;
import com.weltario.pedometer.act.user.MemberActivity;
import com.weltario.pedometer.adpt.idiom.IdiomAnswerRvAdapter;
import com.weltario.pedometer.adpt.idiom.IdiomOptionsRvAdapter;
import com.weltario.pedometer.bean.idiom.IdiomAnswerInfo;
import com.weltario.pedometer.bean.idiom.IdiomOptionsInfo;
import com.weltario.pedometer.bean.idiom.UserIdiomInfo;
import com.weltario.pedometer.bean.idiom.UserQuestionInfo;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.http.req.QuestionCheckpointRequest;
import com.weltario.pedometer.util.ADCallBack;
import com.weltario.pedometer.util.ADCallBackUtils;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.util.DividerUtil;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.util.ShareUtils;
import com.weltario.pedometer.widget.dialog.IdiomExplainDialogView;
import com.weltario.pedometer.widget.dialog.QuestionTipDialogView;
import com.weltario.pedometer.widget.dialog.ResetCheckpointDialogView;
import com.weltario.pedometer.widget.recy.DividerDecoration;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 猜成语界面
 */
public class IdiomActivity extends AbsMActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.frag_guess_idiom_rvaAnswer)
    public RecyclerView rvAnswer;
    @BindView(R.id.frag_guess_idiom_rvOptions)
    public RecyclerView rvOptions;
    @BindView(R.id.frag_guess_idiom_tvCheckPoint)
    public TextView tvCheckPoint;
    @BindView(R.id.activity_guess_idiom_tvMoney)
    public TextView tvMoney;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.frag_guess_idiom_iv_idiomPic)
    public ImageView ivIdiomPic;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IdiomActivity.class);
        context.startActivity(intent);
    }


    /**
     * One entry per character of the current idiom, rebuilt by updateViews; content is what the
     * player placed (empty string when the slot is empty) and realAnswer is the expected
     * character.
     */
    public final List<IdiomAnswerInfo> answers = new ArrayList<>();
    /**
     * Option letters shown in the grid; isSelect marks a letter already placed in a slot, so it
     * cannot be placed twice until clearAnswer frees it.
     */
    public final List<IdiomOptionsInfo> options = new ArrayList<>();
    public final int startIndex = 0;
    public IdiomAnswerRvAdapter answerAdapter;
    public IdiomOptionsRvAdapter optionsAdapter;
    /**
     * Overwritten from idiomInfo.idiom on every updateViews, so this initial value is only seen if
     * no level has loaded yet.
     */
    public String currentIdiom = "牛郎织女";
    /**
     * One-based level number sent with each fetch and shown in the header; initView seeds it from
     * the cached idiomCheckpoint plus one.
     */
    public long checkpoint = 1;
    /**
     * Cached wallet and progress from MApp; may be null until a paid request returns, so reward
     * bookkeeping in fetchIdiom is skipped while it is null.
     */
    public UserQuestionInfo questionInfo;
    public UserIdiomInfo idiomInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_idiom;
    }

    @Override
    public void initData() {
        // Paired with RxBus.get().unregister(this) in onDestroy.
        RxBus.get().register(IdiomActivity.this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty slots hold "", which never equals a one-character realAnswer, so any gap makes
     * isAllRight false. With an empty answers list both flags stay true and the next level is
     * requested.
     */
    public final void checkAnswers() {

        boolean isAllRight = true;
        boolean isCanNext = true;
        for (IdiomAnswerInfo info : answers) {
            if (!info.realAnswer.equals(info.content)) {
                isAllRight = false;
            }
            if (TextUtils.isEmpty(info.content)) {
                isCanNext = false;
            }
        }

        // The scan runs first, but a logged-out user gets no outcome at all: no advance and no
        // retry dialog.
        if (!CommonBizUtils.isLogin(context)) {
            return;
        }

        // Fully correct advances; filled but wrong offers the retry; a board with any empty slot
        // falls through and does nothing.
        if (isAllRight) {
            loadIdiom(true);
        } else if (isCanNext) {
            //如果答错了，问是不是继续回到本关
            ResetCheckpointDialogView dialogView = new ResetCheckpointDialogView(context, "很遗憾答错了，消耗5智慧币继续闯关？");
            dialogView.setOnClickSubmitListener(new ResetCheckpointDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    // Posting the checkpoint returns the updated wallet after the retry cost;
                    // updateViews then rebuilds the same idiomInfo from scratch, clearing all
                    // slots and deselecting all options.
                    subs.add(RREnpcrypRetrofitWrapper.getInstance()
                            .postQuestionCheckPoint()
                            .subscribe(new Consumer<UserQuestionInfo>() {
                                @Override
                                public void accept(UserQuestionInfo userQuestionInfo) throws Exception {

                                    questionInfo = userQuestionInfo;
                                    MApp.getInstance().setUserQuestionInfo(questionInfo);
                                    tvMoney.setText(new StringBuffer().append(questionInfo.wisdom).toString());
                                    updateViews();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Only the failure path hides the loading dialog; the success
                                    // path never calls hideLoadDialog.
                                    hideLoadDialog();
                                    if (throwable instanceof RRRetrofitUtil.APIException) {
                                        CustomerToast.showToast(context, ((RRRetrofitUtil.APIException) throwable).message, false);
                                    } else {
                                        CustomerToast.showToast(context, throwable.getMessage(), false);
                                    }
                                }
                            }));
                }

                @Override
                public void onClickCancel() {

                }
            });
            new XPopup.Builder(context).asCustom(dialogView).show();
        }
    }


    /**
     * Frees the placed letter before blanking the slot. If the idiom repeats a character, the
     * first selected option with that text is freed, not necessarily the one tapped into this
     * slot; both carry the same text, so the board stays consistent.
     */
    public final void clearAnswer(IdiomAnswerInfo info, int pos) {
        if (TextUtils.isEmpty(info.content)) {
            return;
        }

        int optionSize = options.size();
        for (int i = 0; i < optionSize; i++) {
            IdiomOptionsInfo optionsInfo = options.get(i);
            // Skips options with different text and options with matching text that are not
            // currently placed, so an unplaced duplicate is never the one deselected.
            if (!optionsInfo.content.equals(info.content) || !optionsInfo.isSelect) {
                continue;
            }
            optionsInfo.isSelect = false;
            options.set(i, optionsInfo);
            break;
        }
        optionsAdapter.updateData(options);

        info.content = "";
        answers.set(pos, info);
        answerAdapter.updateData(answers);
    }

    /**
     * Overwrites every slot with its correct character, including slots the player filled, then
     * lets checkAnswers advance the level. For each slot the first option with matching text is
     * marked selected, whether or not it was already selected.
     */
    public final void revealAllAnswers() {
        int answerSize = answers.size();
        for (int i = 0; i < answerSize; i++) {
            IdiomAnswerInfo info = answers.get(i);

            int optionSize = options.size();
            for (int j = 0; j < optionSize; j++) {
                IdiomOptionsInfo optionsInfo = options.get(j);
                if (!info.realAnswer.equals(optionsInfo.content)) {
                    continue;
                }

                optionsInfo.isSelect = true;
                options.set(j, optionsInfo);
                optionsAdapter.updateData(options);
                break;
            }

            info.content = info.realAnswer;
            answers.set(i, info);
            answerAdapter.updateData(answers);
        }
        checkAnswers();
    }

    /**
     * Fills only the first empty slot with its correct character; a board with no empty slot
     * returns without calling checkAnswers.
     */
    public final void revealNextLetter() {
        boolean hasPrompt = false;
        int answerSize = answers.size();
        for (int i = 0; i < answerSize; i++) {
            IdiomAnswerInfo info = answers.get(i);
            if (TextUtils.isEmpty(info.content)) {

                int optionSize = options.size();
                for (int j = 0; j < optionSize; j++) {
                    IdiomOptionsInfo optionsInfo = options.get(j);
                    if (!info.realAnswer.equals(optionsInfo.content)) {
                        continue;
                    }

                    optionsInfo.isSelect = true;
                    options.set(j, optionsInfo);
                    optionsAdapter.updateData(options);
                    break;
                }

                info.content = info.realAnswer;
                answers.set(i, info);
                answerAdapter.updateData(answers);

                hasPrompt = true;
                break;
            }
        }
        // Nothing changed, so there is no new state to check.
        if (!hasPrompt) {
            return;
        }

        checkAnswers();
    }


    /**
     * Pairs showLoadDialog with fetchIdiom, whose success and error callbacks both call
     * hideLoadDialog.
     */
    public final void loadIdiom(boolean isNext) {
        showLoadDialog();
        fetchIdiom(isNext);
    }

    public final void fetchIdiom(final boolean isNext) {
        QuestionCheckpointRequest request = new QuestionCheckpointRequest();
        request.checkpoint = checkpoint;
        request.isNext = isNext;
        // isNext tells the server whether the current checkpoint was just solved (true) or should
        // be loaded as-is (false, used on first open).
        subs.add(RREnpcrypRetrofitWrapper.getInstance()
                .getIdiomInfo(request)
                .subscribe(new Consumer<UserIdiomInfo>() {
                    @Override
                    public void accept(UserIdiomInfo info) throws Exception {
                        hideLoadDialog();

                        // idiomInfo still holds the idiom just solved at this point, so the dialog
                        // explains that one while the new level waits in info.
                        if (isNext) {
                            IdiomExplainDialogView dialogView = new IdiomExplainDialogView(context, idiomInfo.idiom, idiomInfo.idiomExplain);
                            dialogView.setOnClickSubmitListener(new IdiomExplainDialogView.SubmitListener() {
                                @Override
                                public void onClickSubmit() {
                                    // The level only advances when the explanation is confirmed;
                                    // cancelling leaves checkpoint, idiomInfo and the solved board
                                    // unchanged.
                                    checkpoint++;
                                    idiomInfo = info;
                                    updateViews();

                                    //每5关展示广告
                                    if (checkpoint % 5 == 0) {
                                        // Runs after the increment, so solving level 4 gives
                                        // checkpoint 5 and 5 % 5 == 0 triggers the ad; solving
                                        // level 5 gives 6 and does not.
                                        ADCallBackUtils.loadCSJInteractionCSJAd(context, "YOUR_CSJ_CODE_ID", 11812000080L, new ADCallBack() {
                                            @Override
                                            public void onClick() {

                                            }

                                            @Override
                                            public void onClose() {

                                            }
                                        }, false);
                                    }
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                            new XPopup.Builder(context).asCustom(dialogView).show();

                            if (questionInfo == null) {
                                return;
                            }
                            // Rewards are applied as soon as the response arrives, without waiting
                            // for the dialog. idiomCheckpoint gets the pre-increment value, the
                            // level just solved, so solving level 4 stores 4 and initView later
                            // resumes at 4 + 1 = 5.
                            questionInfo.wisdom = questionInfo.wisdom + info.prizeWisdom;
                            questionInfo.idiomCheckpoint = checkpoint;
                            questionInfo.imagination = questionInfo.imagination + info.increaseImagination;
                            questionInfo.level = questionInfo.level + info.increaseLevel;
                            MApp.getInstance().setUserQuestionInfo(questionInfo);
                            tvMoney.setText(new StringBuffer().append(questionInfo.wisdom).toString());

                            return;
                        }

                        // Non-advancing load: show the returned level directly, with no dialog and
                        // no change to checkpoint.
                        idiomInfo = info;
                        if (questionInfo != null) {
                            tvMoney.setText(new StringBuffer().append(questionInfo.wisdom).toString());
                        }
                        updateViews();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(context, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(context, throwable.getMessage(), false);
                        }
                    }
                }));
    }


    /**
     * The server charges for the full answer and returns the updated wallet, which is cached in
     * MApp and shown before the slots are filled; revealAllAnswers then leads to checkAnswers and
     * the next level.
     */
    public final void requestAnswer() {
        showLoadDialog();
        subs.add(RREnpcrypRetrofitWrapper.getInstance()
                .postQuestionAnswer()
                .subscribe(new Consumer<UserQuestionInfo>() {
                    @Override
                    public void accept(UserQuestionInfo userQuestionInfo) throws Exception {

                        hideLoadDialog();
                        questionInfo = userQuestionInfo;
                        MApp.getInstance().setUserQuestionInfo(questionInfo);
                        tvMoney.setText(new StringBuffer().append(questionInfo.wisdom).toString());

                        revealAllAnswers();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(context, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(context, throwable.getMessage(), false);
                        }
                    }
                }));
    }


    /**
     * Same flow as requestAnswer, but the server call is the single-letter tip and only the first
     * empty slot gets filled.
     */
    public final void requestTip() {
        showLoadDialog();
        subs.add(RREnpcrypRetrofitWrapper.getInstance()
                .postQuestionTip()
                .subscribe(new Consumer<UserQuestionInfo>() {
                    @Override
                    public void accept(UserQuestionInfo userQuestionInfo) throws Exception {

                        hideLoadDialog();
                        questionInfo = userQuestionInfo;
                        MApp.getInstance().setUserQuestionInfo(questionInfo);
                        tvMoney.setText(new StringBuffer().append(questionInfo.wisdom).toString());

                        revealNextLetter();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(context, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(context, throwable.getMessage(), false);
                        }
                    }
                }));
    }


    /**
     * Rebuilds the whole board from idiomInfo; it does nothing if there is no level or the idiom
     * text is empty, so the previous board stays on screen.
     */
    public final void updateViews() {
        if (idiomInfo == null) {
            return;
        }
        currentIdiom = idiomInfo.idiom;
        if (TextUtils.isEmpty(currentIdiom)) {
            return;
        }

        answers.clear();
        int idiomSize = currentIdiom.length();
        for (int i = 0; i < idiomSize; i++) {
            // Each slot starts empty and knows its expected character, so checkAnswers and the
            // reveal methods need no other lookup.
            answers.add(new IdiomAnswerInfo("", String.valueOf(currentIdiom.charAt(i))));

        }

        //加上错误答案
        int extraSize = idiomInfo.extra.length();
        // Every character of the extra string becomes a candidate; duplicates within it are not
        // removed, only characters that also appear in the idiom are dropped below.
        List<String> errorOptions = new ArrayList<>();
        for (int i = 0; i < extraSize; i++) {
            errorOptions.add(String.valueOf(idiomInfo.extra.charAt(i)));
        }

        options.clear();
        // Correct letters go in first, one per idiom character, so a repeated character in the
        // idiom gets one option per occurrence.
        List<String> rightOptions = new ArrayList<>();
        for (int i = 0; i < idiomSize; i++) {
            rightOptions.add(String.valueOf(currentIdiom.charAt(i)));
        }

        //所有选项只能为15个，减去正确的idiomSize个，加上错误的，凑够15个就不凑了
        for (int i = 0; i < errorOptions.size(); i++) {
            // The cap only stops extras from being added. For a 4-character idiom with 20 usable
            // extras, 11 are added to reach 15 and the rest are ignored; an idiom alone longer
            // than 15 is not trimmed.
            if (rightOptions.size() == 15) {
                break;
            }

            if (!currentIdiom.contains(errorOptions.get(i))) {
                rightOptions.add(errorOptions.get(i));
            }
        }
        // Natural String ordering mixes correct and wrong letters by character code, so the
        // correct ones no longer sit in answer order at the front.
        Collections.sort(rightOptions);

        for (String option : rightOptions) {
            options.add(new IdiomOptionsInfo(option, false));
        }


        // Column count equals the idiom length, so all slots sit in one row.
        GridLayoutManager answerLayoutManager = new GridLayoutManager(context, idiomSize, GridLayoutManager.VERTICAL, false);
        rvAnswer.setLayoutManager(answerLayoutManager);
        DividerDecoration answerDividerDecoration = DividerUtil.linearDivider(context, R.dimen.dp_1, R.color.transparent);
        // updateViews runs on every level, so the decoration is added only on the first pass to
        // avoid stacking spacing.
        if (rvAnswer.getItemDecorationCount() == 0) {
            rvAnswer.addItemDecoration(answerDividerDecoration);
        }
        // Fresh adapters over the same shared lists are created for each level; later updateData
        // calls go to whichever adapter was made last.
        answerAdapter = new IdiomAnswerRvAdapter(context, answers);
        answerAdapter.setonItemClickListener(new IdiomAnswerRvAdapter.OnItemClickListener<IdiomAnswerInfo>() {
            @Override
            public void onItemClick(IdiomAnswerInfo idiomAnswerInfo, int pos) {
                clearAnswer(idiomAnswerInfo, pos);
            }
        });
        rvAnswer.setAdapter(answerAdapter);


        // Five columns lay a full 15-option set out as three rows.
        GridLayoutManager optionLayoutManager = new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
        rvOptions.setLayoutManager(optionLayoutManager);
        DividerDecoration optionDividerDecoration = DividerUtil.linearDivider(context, R.dimen.dp_1, R.color.transparent);
        if (rvOptions.getItemDecorationCount() == 0) {
            rvOptions.addItemDecoration(optionDividerDecoration);
        }
        optionsAdapter = new IdiomOptionsRvAdapter(context, options);
        optionsAdapter.setonItemClickListener(new IdiomOptionsRvAdapter.OnItemClickListener<IdiomOptionsInfo>() {
            @Override
            public void onItemClick(IdiomOptionsInfo idiomOptionsInfo, int pos) {
                selectOption(idiomOptionsInfo, pos);
            }
        });
        rvOptions.setAdapter(optionsAdapter);

        tvCheckPoint.setText(new StringBuffer().append("第").append(checkpoint).append("关").toString());


        // With an empty URL nothing is loaded, so the previous level's picture stays in the view.
        if (!TextUtils.isEmpty(idiomInfo.imgUrl)) {
            CommonImageLoader.getInstance()
                    .load(idiomInfo.imgUrl)
                    .error(R.mipmap.icon_logo)
                    .placeholder(R.mipmap.icon_logo)
                    .into(ivIdiomPic);
        }
    }


    /**
     * 选择了一个选项
     */
    public final void selectOption(IdiomOptionsInfo info, int pos) {
        // A placed option cannot be placed twice; the player must tap its slot to free it first.
        if (info.isSelect) {
            return;
        }

        boolean hasSearchedAnswer = false;
        int size = answers.size();
        // Letters fill the leftmost empty slot, so clearing a middle slot makes it the next one
        // filled.
        for (int i = 0; i < size; i++) {
            IdiomAnswerInfo tempInfo = answers.get(i);
            if (TextUtils.isEmpty(tempInfo.content)) {
                tempInfo.content = info.content;
                answers.set(i, tempInfo);
                hasSearchedAnswer = true;
                break;
            }
        }
        // When every slot is full the option is left unselected and no check runs.
        if (!hasSearchedAnswer) {
            return;
        }
        answerAdapter.updateData(answers);

        info.isSelect = true;
        options.set(pos, info);
        optionsAdapter.updateData(options);
        checkAnswers();
    }


    @Override
    public void initView() {

        // Second argument is null; the screen is made transparent behind the status bar through
        // the base library helper.
        RRStatusBarUtil.setTransparentForImageView(IdiomActivity.this, null);

        tvTitle.setText("智力闯关");

        // Resume from the cached progress: the stored idiomCheckpoint is the last solved level, so
        // play continues one after it, or from level 1 with no cache.
        questionInfo = MApp.getInstance().getUserQuestionInfo();
        if (questionInfo == null) {
            checkpoint = 1;
        } else {
            checkpoint = questionInfo.idiomCheckpoint + 1;
        }

        // isNext is false, so the server returns the current checkpoint's idiom without treating
        // it as solved.
        loadIdiom(false);
    }


    @OnClick({R.id.activity_guess_idiom_tvMoney, R.id.iv_back, R.id.frag_guess_idiom_tvTipAnswer, R.id.frag_guess_idiom_tvOneTip, R.id.frag_guess_tvShare, R.id.activity_guess_idiom_ranking})
    public void onClickedView(View view) {
        switch (view.getId()) {

            case R.id.activity_guess_idiom_tvMoney:
                MemberActivity.startAct(context);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.activity_guess_idiom_ranking:
                IdiomRankingActivity.startActivity(context);
                break;
            case R.id.frag_guess_idiom_tvTipAnswer: {
                // Prompt text depends on MApp.isCanAd(true); the dialog offers a paid confirm and
                // an ad option in both cases.
                QuestionTipDialogView dialogView = new QuestionTipDialogView(context, "告诉我答案吧！",
                        MApp.getInstance().isCanAd(true)
                                ? "可以选择看广告或者200脑力查看答案"
                                : "确认花掉200脑力查看答案?");
                dialogView.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Paid path: the server charges first, then the answer is revealed in
                        // requestAnswer's success callback.
                        requestAnswer();
                    }

                    @Override
                    public void onClickSubmitAd() {
                        // Ad path reveals locally with no request, so the cached wallet is not
                        // refreshed here.
                        revealAllAnswers();
                    }
                });
                new XPopup.Builder(context).asCustom(dialogView).show();
            }
            break;
            case R.id.frag_guess_idiom_tvOneTip: {
                QuestionTipDialogView dialogView = new QuestionTipDialogView(context, "太难了，请给我点提示吧！",
                        MApp.getInstance().isCanAd(true)
                                ? "可以选择看广告或者花掉100脑力获得一个字提示?"
                                : "确认花掉100脑力获得一个字提示?");
                dialogView.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Paid single-letter tip; the letter appears only after the server
                        // responds successfully.
                        requestTip();
                    }

                    @Override
                    public void onClickSubmitAd() {
                        // Ad path fills the first empty slot locally without any request.
                        revealNextLetter();
                    }
                });
                new XPopup.Builder(context).asCustom(dialogView).show();
            }
            break;
            case R.id.frag_guess_tvShare: {
                StringBuffer uri = new StringBuffer().append("http://downloads.example/apk/pedometer.apk");
                // The app logo is decoded and compressed as a JPEG at quality 50 to produce the
                // byte thumbnail passed with the shared link.
                Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 50, output);
                byte[] imageByte = output.toByteArray();
                ShareUtils.shareWeb(uri.toString(), imageByte, "来人人走路计步器答题挑战", "复制链接浏览器打开下载，据说只有0.01%的人能通过30答题挑战第二关", 0);
            }
            break;

            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
