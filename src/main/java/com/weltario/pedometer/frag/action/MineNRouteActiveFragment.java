package com.weltario.pedometer.frag.action;

/**
 * The "路线挑战" tab of MineActiveActivity: route challenges, listed as MineRouteActiveFragment
 * lists its kind.
 */
public class MineNRouteActiveFragment extends MineRouteActiveFragment {

    @Override
    protected int getActiveType() {
        return 3;
    }
}
