package com.weltario.pedometer.widget.dialog;

import android.content.Context;

/**
 * Shown once a virtual route is finished: the route's walkers, to be liked, as in
 * RRouteRankingDialogView. Closing it tells the listener.
 */
public class RRouteToLikePeopleDialogView extends RRouteRankingDialogView {
    private ClickListener clickListener;

    public RRouteToLikePeopleDialogView(Context context, String routeId, String title) {
        super(context, "恭喜走完" + title + "！给同路人点个赞吧", routeId);
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void close() {
        super.close();
        if (clickListener != null) {
            clickListener.onClose();
        }
    }

    public interface ClickListener {
        void onClose();
    }
}
