package com.weltario.pedometer.act;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.weltario.baselib.act.AbsActivity;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.active.nroute.MoreRouteListActivity;
import com.weltario.pedometer.frag.RRMineFragment;
import com.weltario.pedometer.frag.StepFragment;
import com.weltario.pedometer.frag.idiom.IdiomFragment;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the tab fragments over a plain tab bar. RxBus "TO_NEW_TAB" selects a tab by
 * its index, or opens the virtual routes.
 */
public class MainActivity extends AbsActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are made afresh in initView, so those saved with an earlier instance
        // are not restored beside them.
        super.onCreate(null);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fragments.add(new StepFragment());
        fragments.add(new IdiomFragment());
        fragments.add(new RRMineFragment());
        String[] titles = getResources().getStringArray(R.array.main_tab_titles);
        LinearLayout tabBar = findViewById(R.id.act_main_tabs);
        for (int i = 0; i < fragments.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
            tab.setOnClickListener(v -> selectTab(index));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        RxBus.get().register(this);
        selectTab(0);
    }

    @Override
    protected void initData() {
        // The idiom tab resumes from the user's question counters (the level passed, the points).
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getUserQuestionInfo()
                .subscribe(info -> MApp.getInstance().setUserQuestionInfo(info), error -> { }));
        // The home and mine tabs crown the user by the member level.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getUserMemberInfo()
                .subscribe(info -> MApp.getInstance().setUserMemberInfo(info), error -> { }));
    }

    /**
     * Shows the tab's fragment and hides the one shown before; the fragments load when they are
     * told they are visible.
     */
    private void selectTab(int index) {
        if (index == current || index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            fragments.get(current).setUserVisibleHint(false);
            transaction.hide(fragments.get(current));
            tabs.get(current).setSelected(false);
        }
        Fragment fragment = fragments.get(index);
        if (!fragment.isAdded()) {
            transaction.add(R.id.act_main_container, fragment);
        }
        transaction.show(fragment).commitNow();
        fragment.setUserVisibleHint(true);
        tabs.get(index).setSelected(true);
        current = index;
    }

    /** "2" (the home route card's 去游历) is the virtual routes, a screen of their own. */
    @Subscribe(tags = {@Tag("TO_NEW_TAB")}, thread = EventThread.MAIN_THREAD)
    public void toNewTab(String index) {
        if ("2".equals(index)) {
            MoreRouteListActivity.startActivity(this);
            return;
        }
        selectTab(Integer.parseInt(index));
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
