/*
 * Binds WidgetTipsActivity to its layout. The three tip text views are found under the given root
 * and stored in tips1 to tips3. Clicks on the back button reach onClickedView through a debouncing
 * listener. unbind clears the fields and the listener only once, then throws on any repeat call.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class WidgetTipsActivity_ViewBinding implements Unbinder {
    private WidgetTipsActivity target;

    private View view7f0901d6;

    public WidgetTipsActivity_ViewBinding(WidgetTipsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WidgetTipsActivity_ViewBinding(final WidgetTipsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing or the view is not a TextView, naming
        // the field in the message.
        target.tips1 = Utils.findRequiredViewAsType(source, R.id.act_widget_tips_1, "field 'tips1'", TextView.class);
        target.tips2 = Utils.findRequiredViewAsType(source, R.id.act_widget_tips_2, "field 'tips2'", TextView.class);
        target.tips3 = Utils.findRequiredViewAsType(source, R.id.act_widget_tips_3, "field 'tips3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_widget_tips_iv_back, "method 'onClickedView'");
        view7f0901d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WidgetTipsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tips1 = null;
        target.tips2 = null;
        target.tips3 = null;

        // With the listener removed, the back view can no longer call into the activity after
        // unbind.
        view7f0901d6.setOnClickListener(null);
        view7f0901d6 = null;
    }
}
