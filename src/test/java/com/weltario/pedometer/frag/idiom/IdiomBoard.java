package com.weltario.pedometer.frag.idiom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * What a player does on the idiom game's board and dialogs, for the tests of the tab and the
 * screen.
 */
public final class IdiomBoard {

    private IdiomBoard() {
    }

    /** The cells of a grid as the player sees them, one character each ("" for an empty one). */
    public static String[] cells(RecyclerView grid) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = adapter(grid);
        String[] cells = new String[adapter.getItemCount()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = ((TextView) bound(grid, i).itemView).getText().toString();
        }
        return cells;
    }

    /** Taps, for each character of word, an option cell showing it. */
    public static void place(RecyclerView options, String word) {
        for (char c : word.toCharArray()) {
            int i = java.util.Arrays.asList(cells(options)).indexOf(String.valueOf(c));
            bound(options, i).itemView.performClick();
        }
    }

    /** The word on the answer slots. */
    public static String answer(RecyclerView slots) {
        return String.join("", cells(slots));
    }

    /** Taps a view (a button, with ButterKnife's click reset run first). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing just text in an open dialog, or null. */
    public static View inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (dialog.isShowing() && text.contentEquals(((TextView) view).getText())) {
                    return view;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> adapter(RecyclerView grid) {
        return (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
    }

    private static RecyclerView.ViewHolder bound(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = adapter(grid).createViewHolder(grid, 0);
        adapter(grid).bindViewHolder(holder, position);
        return holder;
    }
}
