/*
 * Shows a prepared popup below the clicked view, shifted by offsets read from dimension resources
 * on each click.
 */
package app.scanner.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.talreren.mrzscanner.R;
import com.talreren.mrzscanner.ResultActivity;

public final class InfoPopupListener implements View.OnClickListener {

    public final ResultActivity activity;
    public final PopupWindow    popup;

    public InfoPopupListener(ResultActivity ra, PopupWindow popup) {
        this.activity = ra;
        this.popup    = popup;
    }

    @Override
    public final void onClick(View v) {
            // getDimension returns pixels as a float, and the cast truncates, e.g. 12.7 px becomes
            // 12.
            int xOff = (int) activity.getResources().getDimension(R.dimen.info_popview_xoff);
            int yOff = (int) activity.getResources().getDimension(R.dimen.info_popview_yoff);
            popup.showAsDropDown(v, xOff, yOff);
    }

}
