package com.weltario.pedometer.adpt;

/**
 * The route ranking list. Only its row listener is used in the app (by the day's step ranking,
 * SportRankingRvAdapter): the route ranking list itself has no screen.
 */
public class RouteRankingRvAdapter {

    public interface OnItemClickListener<T> {
        void onClickLike(T bean, int position);
    }
}
