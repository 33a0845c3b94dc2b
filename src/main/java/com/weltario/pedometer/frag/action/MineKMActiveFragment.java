package com.weltario.pedometer.frag.action;

/**
 * The "公里挑战" tab of MineActiveActivity: distance challenges, listed as MineRouteActiveFragment
 * lists its kind.
 */
public class MineKMActiveFragment extends MineRouteActiveFragment {

    @Override
    protected int getActiveType() {
        return 2;
    }
}
