/*
 * Feeds the shared follow list with the users another user follows. Their id is read as a long
 * from the "userId" argument and sent as a string; a missing key reads as 0. Rows and taps use the
 * to side.
 */
package com.weltario.pedometer.frag.fansfocus;

import com.weltario.pedometer.bean.UserFocusRecord;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * The users that the user in the "userId" argument follows.
 */
public class OtherFocusFragment extends FansFocusFragment {

    @Override
    protected Observable<ArrayList<UserFocusRecord>> getList(int pageNum, int pageSize) {
        return RREnpcrypRetrofitWrapper.getInstance().getFocusList(String.valueOf(getArguments().getLong("userId")), pageNum, pageSize);
    }

    @Override
    protected boolean isFans() {
        return false;
    }
}
