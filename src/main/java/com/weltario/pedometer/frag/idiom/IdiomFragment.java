/*
 * Runs a guess-the-idiom puzzle screen: a picture, a row of answer cells as long as the idiom, and
 * a grid of up to 15 candidate characters. lazyLoad reads the player's progress from MApp and
 * fetches the current level's idiom through RREnpcrypRetrofitWrapper. resetData turns that idiom
 * into the answerInfos and idiomOptionsInfos lists that the two RecyclerView adapters show.
 * Tapping a candidate fills the first empty cell, tapping a cell gives its character back, and
 * paid or ad-funded hints fill cells; every filling path ends in checkAnswer. A correct answer
 * requests the next level and updates the cached UserQuestionInfo, while a full but wrong answer
 * offers a paid retry that rebuilds the board.
 */
package com.weltario.pedometer.frag.idiom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.frag.AbsFragment;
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

public class IdiomFragment extends AbsFragment {

   /**
    * Candidate grid; each tap goes to selectAnswer, which moves the character into an answer cell.
    */
   @BindView(R.id.frag_guess_idiom_rvOptions)    //备选字
   RecyclerView         rvOptions;
   /**
    * One cell per idiom character; resetData sets the column count to the idiom length.
    */
   @BindView(R.id.frag_guess_idiom_rvaAnswer)    //答案
   RecyclerView         rvAnswer;
   @BindView(R.id.frag_guess_idiom_iv_idiomPic)
   ImageView            ivIdiomPic;
   @BindView(R.id.frag_guess_idiom_tvCheckPoint)
   TextView             tvCheckPoint;
   /**
    * Shows the player's wisdom balance, refreshed after every server response that returns
    * UserQuestionInfo. Tapping it also opens MemberActivity.
    */
   @BindView(R.id.activity_guess_idiom_tvMoney)
   TextView             tvMoney;    //智慧

   // 答案与备选字适配器
   private IdiomAnswerRvAdapter  idiomAnswerRvAdapter;
   /**
    * Both adapters are rebuilt on each resetData call and hold the same list instances that the
    * click handlers change in place before calling updateData.
    */
   private IdiomOptionsRvAdapter idiomOptionsRvAdapter;
   // 成语答案
   private final  List<IdiomAnswerInfo>  answerInfos        = new ArrayList<>();
   // 所有答案
   private final  List<IdiomOptionsInfo> idiomOptionsInfos  = new ArrayList<>();
   private final int                     lunPoion           = 0;
   // 正确答案
   private       String                  answerStr          = "牛郎织女";
   // 关卡
   private                               long             checkpoint = 1;
   // 玩家的答题信息
   private                               UserQuestionInfo userQuestionInfo;
   // 成语信息
   private                               UserIdiomInfo    userIdiomInfo;


   @Override
   protected int getChildViewLayoutRes() {
      return R.layout.frag_guess_idiom;
   }


   @Override
   protected void initData(Bundle savedInstanceState) {
      // Paired with the unregister call in onDestroy.
      RxBus.get().register(this);
   }

   /**
    * 重置成语数据
    */
   private void resetData() {
      // With no fetched idiom there is nothing to build, so the lists and views keep whatever they
      // showed before.
      if (null == userIdiomInfo) {
         return;
      }

      // The default value is replaced by the fetched idiom; an empty idiom returns early and
      // leaves the board unchanged.
      answerStr = userIdiomInfo.idiom;

      if (TextUtils.isEmpty(answerStr)) {
         return;
      }

      // The cells are cleared and rebuilt, so cells filled on the previous level are discarded.
      answerInfos.clear();

      int charLength = answerStr.length();

      //答案格子
      for (int i = 0; i < charLength; i++) {
         // One cell per char of the idiom; charAt works on UTF-16 units, so each common Chinese
         // character gives exactly one cell.
         IdiomAnswerInfo answerInfo = new IdiomAnswerInfo("", String.valueOf(answerStr.charAt(i)));
         answerInfos.add(answerInfo);
      }

      // 总共答案
      int           lengthAll = userIdiomInfo.extra.length();
      List<String> tempUserAllLine = new ArrayList<>();
      for (int i = 0; i < lengthAll; i++) {
         tempUserAllLine.add(String.valueOf(userIdiomInfo.extra.charAt(i)));
      }

      idiomOptionsInfos.clear();
      // The option pool always starts with every idiom character, so the answer can always be
      // built from the grid.
      List<String> tempUserAllLines = new ArrayList<>();
      //正确答案
      for (int i = 0; i < charLength; i++) {
         tempUserAllLines.add(String.valueOf(answerStr.charAt(i)));
      }
      //将剩余答案加入到答案集
      for (int i = 0; i < tempUserAllLine.size() && tempUserAllLines.size() != 15; i++) {
         if (!answerStr.contains(tempUserAllLine.get(i))) {
            tempUserAllLines.add(tempUserAllLine.get(i));
         }
      }
      // 部分答案加进去了  部分没有  所以要排序  不影响答案
      Collections.sort(tempUserAllLines);

      for (String item : tempUserAllLines) {
         IdiomOptionsInfo optionsInfo = new IdiomOptionsInfo(item, false);
         idiomOptionsInfos.add(optionsInfo);
      }

      // 成语的每行字符长度
      GridLayoutManager layoutManager = new GridLayoutManager(mContext, charLength, GridLayoutManager.VERTICAL, false);
      rvAnswer.setLayoutManager(layoutManager);

      DividerDecoration dividerDecoration = DividerUtil.linearDivider(mContext, R.dimen.dp_1, R.color.transparent);

      // resetData runs once per level, and without this check every call would add another
      // decoration and the spacing would stack up.
      if (rvAnswer.getItemDecorationCount() == 0) {
         rvAnswer.addItemDecoration(dividerDecoration);
      }

      idiomAnswerRvAdapter = new IdiomAnswerRvAdapter(mContext, answerInfos);
      // Tapping a cell sends its character back to the grid.
      idiomAnswerRvAdapter.setonItemClickListener(new IdiomAnswerRvAdapter.OnItemClickListener<IdiomAnswerInfo>() {
         @Override
         public void onItemClick(IdiomAnswerInfo data, int position) {
            deleteAnswer(data, position);
         }
      });

      rvAnswer.setAdapter(idiomAnswerRvAdapter);

      // 备选字 每行5个
      GridLayoutManager optionsLayout = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
      rvOptions.setLayoutManager(optionsLayout);

      DividerDecoration optionDividerDecoration = DividerUtil.linearDivider(mContext, R.dimen.dp_1, R.color.transparent);

      if (rvOptions.getItemDecorationCount() == 0) {
         rvOptions.addItemDecoration(optionDividerDecoration);
      }

      idiomOptionsRvAdapter = new IdiomOptionsRvAdapter(mContext, idiomOptionsInfos);
      idiomOptionsRvAdapter.setonItemClickListener(new IdiomOptionsRvAdapter.OnItemClickListener<IdiomOptionsInfo>() {
         @Override
         public void onItemClick(IdiomOptionsInfo data, int position) {
            selectAnswer(data, position);
         }
      });

      rvOptions.setAdapter(idiomOptionsRvAdapter);

      // Builds a label such as 第8关 from the current checkpoint.
      tvCheckPoint.setText(new StringBuffer().append("第").append(checkpoint).append("关").toString());

      // The picture loads only when a URL is present; otherwise the previous image stays in the
      // view.
      if (!TextUtils.isEmpty(userIdiomInfo.imgUrl)) {

         CommonImageLoader.getInstance().load(userIdiomInfo.imgUrl).error(R.mipmap.icon_logo).placeholder(R.mipmap.icon_logo).into(ivIdiomPic);

      }

   }

   /**
    * 删除答案
    *
    * @param data 答案
    */
   private void deleteAnswer(IdiomAnswerInfo data, int pos) {
      // Tapping an empty cell does nothing.
      if (TextUtils.isEmpty(data.content)) {
         return;
      }

      int allAnswerSize = idiomOptionsInfos.size();
      // Frees the first selected option with the same character. The isSelect check matters when a
      // character appears twice in the pool: a duplicate that is already free is skipped so the
      // one actually in use gets released.
      for (int i = 0; i < allAnswerSize; i++) {
         IdiomOptionsInfo optionsInfo = idiomOptionsInfos.get(i);
         if (optionsInfo.content.equals(data.content)) {
            // 找到了选择对应的答案
            if (optionsInfo.isSelect) {
               optionsInfo.isSelect = false;
               idiomOptionsInfos.set(i, optionsInfo);
               break;
            }
         }
      }

      // 刷新数据
      idiomOptionsRvAdapter.updateData(idiomOptionsInfos);

      // 删除选择的答案
      data.content = "";
      // Only content is cleared; the cell's realAnswer stays for later checks and hints.
      answerInfos.set(pos, data);
      idiomAnswerRvAdapter.updateData(answerInfos);

   }

   /**
    * 选择答案
    *
    * @param data 答案
    */
   private void selectAnswer(IdiomOptionsInfo data, int pos) {
      // An option already placed in a cell cannot be placed a second time.
      if (data.isSelect) {
         return;
      }

      boolean isSelectOption = false;
      int     length         = answerInfos.size();
      // Fills the leftmost empty cell, so a gap the player cleared in the middle is refilled
      // before later cells.
      for (int i = 0; i < length; i++) {
         IdiomAnswerInfo answerInfo = answerInfos.get(i);
         if (TextUtils.isEmpty(answerInfo.content)) {
            answerInfo.content = data.content;
            answerInfos.set(i, answerInfo);
            isSelectOption = true;
            break;
         }
      }

      // When every cell is full, the option stays unselected and no check runs.
      if (!isSelectOption) {
         // 没有选中选项 下面代码不执行
         return;
      }

      // 刷新数据
      idiomAnswerRvAdapter.updateData(answerInfos);

      // 显示选择答案
      data.isSelect = true;
      idiomOptionsInfos.set(pos, data);
      idiomOptionsRvAdapter.updateData(idiomOptionsInfos);

      // 检查答案
      checkAnswer();
   }

   /**
    * One handler for five views, told apart by view id.
    */
   @OnClick({
         R.id.frag_guess_idiom_tvOneTip, R.id.frag_guess_idiom_tvTipAnswer, R.id.frag_guess_tvShare,
         R.id.activity_guess_idiom_ranking, R.id.activity_guess_idiom_tvMoney
   })
   public void onClickedView(View v) {
      switch (v.getId()) {
         case R.id.activity_guess_idiom_ranking:

            IdiomRankingActivity.startActivity(mContext);

            break;
         case R.id.activity_guess_idiom_tvMoney:

            MemberActivity.startAct(mContext);

            break;
         case R.id.frag_guess_idiom_tvOneTip:

            // The message depends on whether ads can be shown. The submit path spends wisdom
            // through the server, and the ad path grants the hint only after the ad closes.
            QuestionTipDialogView questionTipDialogOneTIps = new QuestionTipDialogView(mContext, "太难了，请给我点提示吧！",
                    MApp.getInstance().isCanAd(true)
                            ? "可以选择看广告或者花掉100脑力获得一个字提示?"
                            : "确认花掉100脑力获得一个字提示?");

            questionTipDialogOneTIps.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
               @Override
               public void onClickSubmit() {
                  // The server deducts wisdom first; doTips runs only if that request succeeds.
                  postQuestionTip();
               }

               @Override
               public void onClickSubmitAd() {
                  // The hint is given in onClose, after the full-screen ad is dismissed. Clicking
                  // the ad grants nothing.
                  ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "CSJ_FULL_AD_CODE_ID", 11812000081L, new ADCallBack() {
                     @Override
                     public void onClose() {
                        doTips();
                     }

                     @Override
                     public void onClick() {

                     }
                  },true);
               }
            });

            new XPopup.Builder(mContext).asCustom(questionTipDialogOneTIps).show();

            break;
         case R.id.frag_guess_idiom_tvTipAnswer:

            // Same pattern as the one-character hint, but it reveals the whole answer through
            // doLookAll.
            QuestionTipDialogView questionTipDialog = new QuestionTipDialogView(mContext, "告诉我答案吧！", MApp.getInstance().isCanAd(true)
                    ? "可以选择看广告或者200脑力查看答案"
                    : "确认花掉200脑力查看答案?");
            questionTipDialog.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
               @Override
               public void onClickSubmit() {
                  // 答案
                  postQuestionAnswer();
               }

               @Override
               public void onClickSubmitAd() {
                  // The full answer is revealed only once the ad is closed.
                  ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "CSJ_FULL_AD_CODE_ID", 11812000081L, new ADCallBack() {
                     @Override
                     public void onClose() {
                        doLookAll();
                     }

                     @Override
                     public void onClick() {

                     }
                  },true);
               }
            });

            new XPopup.Builder(mContext).asCustom(questionTipDialog).show();

            break;

         case R.id.frag_guess_tvShare:

            // Shares a download link with a thumbnail made from the app icon.
            StringBuffer httpUrl = new StringBuffer();
            String image = "http://www.pedometer-share.example/apk/pedometer.apk";
            httpUrl.append(image);

            //分享缩略图
            Bitmap      bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_logo);

            ByteArrayOutputStream output = new ByteArrayOutputStream();

            // The icon is compressed to JPEG at quality 50 and the bytes are passed as the share
            // thumbnail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
            byte[] result = output.toByteArray();


            ShareUtils.shareWeb(httpUrl.toString(), result, "来人人走路计步器答题挑战",
                    "复制链接浏览器打开下载，据说只有0.01%的人能通过30答题挑战第二关", 0);

            break;
      }
   }

   /**
    * 懒加载
    */
   @Override
   protected void lazyLoad() {
      // The question loads once: the view must be initialised and visible, and isLoad stops repeat
      // loads when the fragment becomes visible again.
      if (!isInit || !isVisible || isLoad || isLoad) {
         return;
      }
      isLoad = true;

      // 获取答题信息
      userQuestionInfo = MApp.getInstance().getUserQuestionInfo();
      if (null == userQuestionInfo) {
         checkpoint = 1;
      } else {
         // The level being played is one past the last cleared level; for example, idiomCheckpoint
         // 7 gives level 8.
         checkpoint = userQuestionInfo.idiomCheckpoint + 1;
      }

      // false means only load the question, with no reward or explanation dialog.
      getIdiomInfo(false);
   }

   /**
    * 显示全部答案
    */
   private void doLookAll() {
      // For each cell, marks the first option whose character equals realAnswer as selected
      // without checking isSelect. It then writes the correct character into the cell, overwriting
      // whatever the player had placed.
      int answerInfoSize = answerInfos.size();
      for (int i = 0; i < answerInfoSize; i++) {
         IdiomAnswerInfo answerInfo = answerInfos.get(i);
         int             optionSize = idiomOptionsInfos.size();
         for (int j = 0; j < optionSize; j++) {
            IdiomOptionsInfo optionsInfo = idiomOptionsInfos.get(j);
            if (answerInfo.realAnswer.equals(optionsInfo.content)) {
               optionsInfo.isSelect = true;
               idiomOptionsInfos.set(j, optionsInfo);
               idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
               break;
            }
         }

         // 正确答案
         answerInfo.content = answerInfo.realAnswer;

         answerInfos.set(i, answerInfo);
         idiomAnswerRvAdapter.updateData(answerInfos);
      }

      // 检查答案
      checkAnswer();
   }

   /**
    * 点击提示
    */
   private void doTips() {
      // Fills only the first empty cell with its correct character and then stops.
      boolean isTipSuccess = false;
      int     answerInfoSize = answerInfos.size();
      for (int i = 0; i < answerInfoSize; i++) {
         IdiomAnswerInfo answerInfo = answerInfos.get(i);
         if (TextUtils.isEmpty(answerInfo.content)) {
            int optionSize = idiomOptionsInfos.size();
            for (int j = 0; j < optionSize; j++) {
               IdiomOptionsInfo optionsInfo = idiomOptionsInfos.get(j);
               // Skips options already in use, so a character the player has placed elsewhere is
               // not claimed twice.
               if (!optionsInfo.isSelect && answerInfo.realAnswer.equals(optionsInfo.content)) {
                  optionsInfo.isSelect = true;
                  idiomOptionsInfos.set(j, optionsInfo);
                  idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
                  break;
               }
            }

            // 正确答案
            answerInfo.content = answerInfo.realAnswer;

            answerInfos.set(i, answerInfo);
            idiomAnswerRvAdapter.updateData(answerInfos);
            isTipSuccess = true;
            break;
         }
      }

      // When no cell was empty, nothing is revealed and checkAnswer is skipped.
      if (!isTipSuccess) {
         return;
      }

      // 检查答案
      checkAnswer();
   }

   /**
    * 检查答案
    */
   private void checkAnswer() {
      // isRight requires every cell to match its realAnswer; isCheckRight requires every cell to
      // be filled. Example: 4 filled cells with one wrong gives false/true and opens the retry
      // dialog; 3 filled cells gives false/false and does nothing.
      boolean isRight      = true;
      boolean isCheckRight = true;
      for (IdiomAnswerInfo answerInfo : answerInfos) {
         if (!answerInfo.realAnswer.equals(answerInfo.content)) {
            isRight = false;
         }

         if (TextUtils.isEmpty(answerInfo.content)) {
            isCheckRight = false;
         }
      }


      // If the player is not logged in, neither the next-level request nor the retry dialog
      // happens.
      if (!CommonBizUtils.isLogin(mContext)) {
         return;
      }

      if (isRight) {
         // 答对下一关 正确答案
         getIdiomInfo(true);
      } else if (isCheckRight) {
         // 检查答案 答案错误
         ResetCheckpointDialogView resetCheckpointDialog = new ResetCheckpointDialogView(mContext, "很遗憾答错了，消耗5智慧币继续闯关？");
         resetCheckpointDialog.setOnClickSubmitListener(new ResetCheckpointDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
               // The retry request returns updated progress. On success the board is rebuilt from
               // the same idiom, which clears every cell and frees every option.
               mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().postQuestionCheckPoint().subscribe(new Consumer<UserQuestionInfo>() {
                  @Override
                  public void accept(UserQuestionInfo userQuestionInfo) throws Exception {
                     IdiomFragment.this.userQuestionInfo = userQuestionInfo;

                     MApp.getInstance().setUserQuestionInfo(IdiomFragment.this.userQuestionInfo);
                     tvMoney.setText(new StringBuffer().append(IdiomFragment.this.userQuestionInfo.wisdom).toString());

                     // Same userIdiomInfo, so the player retries the same level from an empty
                     // board.
                     resetData();

                  }
               }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                     // Errors show the API message when available and otherwise the throwable's
                     // message; the board stays as it was.
                     hideLoadDialog();

                     if (throwable instanceof RRRetrofitUtil.APIException) {
                        RRRetrofitUtil.APIException apiException = (RRRetrofitUtil.APIException) throwable;

                        CustomerToast.showToast(mContext, apiException.message, false);

                     } else {
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                     }

                  }
               }));
            }

            @Override
            public void onClickCancel() {

            }
         });
         new XPopup.Builder(mContext).asCustom(resetCheckpointDialog).show();

      }
   }

   /**
    * 开启下一关卡
    */
   private void getIdiomInfo(boolean isAward) {
      // The loading dialog stays up until one of the two consumers in getidiomInfoR hides it.
      showLoadDialog();
      getidiomInfoR(isAward);

   }

   // 下一关
   private void getidiomInfoR(boolean isAward) {
      QuestionCheckpointRequest idiomRequest = new QuestionCheckpointRequest();
      // Sends the level being played; isNext tells the server the level was solved and asks for
      // the following one.
      idiomRequest.checkpoint = this.checkpoint;
      idiomRequest.isNext = isAward;   //是否答对后请求下一关
      mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getIdiomInfo(idiomRequest).subscribe(new Consumer<UserIdiomInfo>() {
         @Override
         public void accept(UserIdiomInfo userIdiomInfo) throws Exception {

            hideLoadDialog();
            // The explanation uses the field userIdiomInfo, which still holds the solved idiom,
            // because the new response is stored only when the dialog is confirmed.
            if (isAward) {
               // 答对了
               IdiomExplainDialogView explainDialogView = new IdiomExplainDialogView(mContext, IdiomFragment.this.userIdiomInfo.idiom,
                       IdiomFragment.this.userIdiomInfo.idiomExplain);
               explainDialogView.setOnClickSubmitListener(new IdiomExplainDialogView.SubmitListener() {
                  @Override
                  public void onClickSubmit() {
                     // The level counter and board move forward only on confirm; cancelling leaves
                     // the solved board on screen.
                     checkpoint++;

                     IdiomFragment.this.userIdiomInfo = userIdiomInfo;
                     resetData();

                     //每5关显示广告
                     if (checkpoint % 5 == 0) {
                        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "CSJ_INTERACTION_AD_CODE_ID", 11812000080L, new ADCallBack() {
                           @Override
                           public void onClick() {

                           }

                           @Override
                           public void onClose() {

                           }
                        },false);
                     }
                  }

                  @Override
                  public void onClickCancel() {

                  }
               });

               new XPopup.Builder(mContext).asCustom(explainDialogView).show();

               // 更新关卡信息
               if (userQuestionInfo != null) {
                  // Progress is updated as soon as the response arrives, before the dialog is
                  // answered.
                  userQuestionInfo.wisdom = userQuestionInfo.wisdom + userIdiomInfo.prizeWisdom;
                  // checkpoint still equals the solved level here because the increment waits for
                  // the dialog, which matches the +1 in lazyLoad on the next start.
                  userQuestionInfo.idiomCheckpoint = checkpoint;
                  userQuestionInfo.imagination = userQuestionInfo.imagination + userIdiomInfo.increaseImagination;
                  userQuestionInfo.level = userQuestionInfo.level + userIdiomInfo.increaseLevel;


                  MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                  tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
               }

            } else {

               // 没有答题 第一次加载 只加载题目
               IdiomFragment.this.userIdiomInfo = userIdiomInfo;
               if (userQuestionInfo != null) {
                  tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
               }
               resetData();
            }

         }
      }, new Consumer<Throwable>() {
         @Override
         public void accept(Throwable throwable) throws Exception {

            hideLoadDialog();
            // A failed load leaves the previous board, or an empty one on first load, and only
            // shows a toast.
            if (throwable instanceof RRRetrofitUtil.APIException) {
               RRRetrofitUtil.APIException apiException = (RRRetrofitUtil.APIException) throwable;

               CustomerToast.showToast(mContext, apiException.message, false);

            } else {
               CustomerToast.showToast(mContext, throwable.getMessage(), false);
            }

         }
      }));
   }

   /**
    * 注销RxBus
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      // Stops RxBus delivery to this fragment after it is destroyed.
      RxBus.get().unregister(this);
   }

   /**
    * 点击一个字提示
    */
   private void postQuestionTip() {
      showLoadDialog();

      // The response carries the balance after the charge; doTips then reveals one character.
      mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().postQuestionTip().subscribe(new Consumer<UserQuestionInfo>() {
         @Override
         public void accept(UserQuestionInfo userQuestionInfo) throws Exception {

            hideLoadDialog();

            IdiomFragment.this.userQuestionInfo = userQuestionInfo;

            MApp.getInstance().setUserQuestionInfo(IdiomFragment.this.userQuestionInfo);
            tvMoney.setText(new StringBuffer().append(IdiomFragment.this.userQuestionInfo.wisdom).toString());

            // Runs only after a successful charge; a failed request shows a toast and reveals
            // nothing.
            doTips();

         }
      }, new Consumer<Throwable>() {
         @Override
         public void accept(Throwable throwable) throws Exception {
            hideLoadDialog();
            if (throwable instanceof RRRetrofitUtil.APIException) {
               RRRetrofitUtil.APIException apiException = (RRRetrofitUtil.APIException) throwable;

               CustomerToast.showToast(mContext, apiException.message, false);

            } else {
               CustomerToast.showToast(mContext, throwable.getMessage(), false);
            }
         }
      }));
   }

   /**
    * 查看答案
    */
   private void postQuestionAnswer() {
      showLoadDialog();

      // Same flow as postQuestionTip, but it reveals every cell through doLookAll after the
      // charge.
      mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().postQuestionAnswer().subscribe(new Consumer<UserQuestionInfo>() {
         @Override
         public void accept(UserQuestionInfo userQuestionInfo) throws Exception {

            hideLoadDialog();

            IdiomFragment.this.userQuestionInfo = userQuestionInfo;

            MApp.getInstance().setUserQuestionInfo(IdiomFragment.this.userQuestionInfo);
            tvMoney.setText(new StringBuffer().append(IdiomFragment.this.userQuestionInfo.wisdom).toString());

            // 查看答案
            doLookAll();

         }
      }, new Consumer<Throwable>() {
         @Override
         public void accept(Throwable throwable) throws Exception {
            hideLoadDialog();
            if (throwable instanceof RRRetrofitUtil.APIException) {
               RRRetrofitUtil.APIException apiException = (RRRetrofitUtil.APIException) throwable;

               CustomerToast.showToast(mContext, apiException.message, false);

            } else {
               CustomerToast.showToast(mContext, throwable.getMessage(), false);
            }
         }
      }));
   }

   /**
    * Adds no behaviour beyond the superclass.
    */
   @Override
   public void onResume() {
      super.onResume();

   }

   /**
    * Adds no behaviour beyond the superclass.
    */
   @Override
   public void onPause() {
      super.onPause();

   }
}
