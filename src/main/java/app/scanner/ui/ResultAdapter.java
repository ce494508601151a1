/*
 * Shows result pairs in the platform's two-line list item and styles row 0 as a header.
 * SimpleAdapter binds data through the from/to mapping, then getView restyles both text lines.
 */
package app.scanner.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talreren.mrzscanner.R;
import com.talreren.mrzscanner.ResultActivity;

import java.util.List;

import resources.ResourceUtils;

public final class ResultAdapter extends SimpleAdapter {
    public final ResultActivity activity;

    public ResultAdapter(
            ResultActivity p_activity,
            Context context,
            List data, String[] from, int[] to) {
        super(context, data, android.R.layout.simple_list_item_2, from, to);
        activity = p_activity;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Styling is reapplied on every call because recycled views may still carry row 0's header
        // style; e.g. a view reused for row 3 gets 16 sp normal text, with text1 in dy_grey_AA.
        // text2 stays white on every row.
        view = super.getView(position, view, parent);

        TextView text1 = view.findViewById(android.R.id.text1);
        TextView text2 = view.findViewById(android.R.id.text2);

        text1.setTextSize(position == 0 ? 18f : 16f);
        text1.setTextColor(position == 0 ? Color.WHITE : ResourceUtils.getColor(activity, R.color.dy_grey_AA));
        text1.setTypeface(position == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        text2.setTextSize(position == 0 ? 18f : 16f);
        text2.setTextColor(Color.WHITE);
        text2.setTypeface(position == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        return view;
    }

}
