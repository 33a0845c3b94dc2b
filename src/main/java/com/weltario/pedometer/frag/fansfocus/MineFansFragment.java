/*
 * Feeds the shared follow list with the fans request, passing null as the user id. isFans answers
 * true, so rows and taps use each record's from side.
 */
package com.weltario.pedometer.frag.fansfocus;

import com.weltario.pedometer.bean.UserFocusRecord;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * The users who follow me.
 */
public class MineFansFragment extends FansFocusFragment {

    @Override
    protected Observable<ArrayList<UserFocusRecord>> getList(int pageNum, int pageSize) {
        return RREnpcrypRetrofitWrapper.getInstance().getFansList(null, pageNum, pageSize);
    }

    @Override
    protected boolean isFans() {
        return true;
    }
}
