/*
 * Builds a fixed list of personal-data items, each with a title, a purpose, a usage scenario and a
 * tag, and shows their titles in a RecyclerView. While the list is built, each item's current
 * value is read from the cached profile or the cache manager and stored under its tag. Tapping a
 * row passes that item to UserInfoListDesActivity.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.bean.UserInfoList;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the personal information the app collects. Opening it records what is held now
 * under each item's tag, which UserInfoListDesActivity shows.
 */
public class UserInfoListActivity extends AbsActivity {

    @BindView(R.id.act_userinfo_list_rvList)
    RecyclerView recyclerView;

    private final List<UserInfoList> items = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserInfoListActivity.class));
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_userinfo_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        UserInfo user = UserDataCacheManager.getInstance().getUserInfo();
        if (user == null) {
            // With no cached profile an empty one is used, so every item is still recorded, mostly
            // as blank text.
            user = new UserInfo();
        }
        String login = "微信登录、编辑个人资料";
        add("昵称", "在个人主页、排行榜和队伍中展示您的身份", login, "userinfo_nickname", user.nickname);
        add("头像", "在个人主页、排行榜和队伍中展示您的身份", login, "userinfo_avatar", user.avatarUrl);
        add("手机号", "账号登录与找回密码", "手机号登录、找回密码", "userinfo_phone", user.phone);
        add("性别", "完善个人资料", "编辑个人资料", "userinfo_gender", genderText(user.gender));
        add("年龄", "完善个人资料", "编辑个人资料", "userinfo_age", user.age == null ? null : user.age + "岁");
        add("身高", "估算步长与运动距离", "编辑个人资料", "userinfo_height", user.height == null ? null : user.height + "cm");
        add("体重", "估算运动消耗的热量", "编辑个人资料", "userinfo_weight", user.weight == null ? null : user.weight + "kg");
        add("所在城市", "展示所在地区、查找附近的队伍", "编辑个人资料", "userinfo_city", user.city);
        add("运动步数", "计步、步数排行和线路挑战", "使用计步功能", "userinfo_steps", user.totalSteps + "步");
        add("设备标识(OAID)", "统计应用的激活与使用", "启动应用", "userinfo_oaid", UserDataCacheManager.getInstance().getOaid());
        recyclerView.setAdapter(new ItemAdapter());
    }

    private void add(String title, String objective, String scenario, String tag, String value) {
        // Items are numbered from 1 in the order added, so the order of the add calls is the order
        // on screen.
        items.add(new UserInfoList(items.size() + 1, title, objective, scenario, tag));
        // A null value is stored as the empty string, so nothing null is saved under a tag.
        UserDataCacheManager.getInstance().setUserInfoListDes(tag, value == null ? "" : value);
    }

    /** "1" is male, "2" female; anything else is not set. */
    static String genderText(String gender) {
        return "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "";
    }

    @OnClick({R.id.act_userinfo_list_ivBack})
    public void onViewClicked(View view) {
        finish();
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the row's
            // views are reached through itemView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_userinfo_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final UserInfoList item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_userinfo_list_tv_title)).setText(item.title);
            // The listener is set again on each bind, so a recycled row opens the item it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoListDesActivity.startActivity(mContext, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
