/*
 * Routes result-screen clicks by kind: 0 closes the activity, and 1, 2 and any other kind each
 * open a fixed web page through an ACTION_VIEW intent.
 */
package app.scanner.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talreren.mrzscanner.ResultActivity;

public final class ResultLinkListener implements View.OnClickListener {

    public final int            kind;
    public final ResultActivity activity;

    public ResultLinkListener(ResultActivity p_activity, int p_kind) {
        kind     = p_kind;
        activity = p_activity;
    }

    @Override
    public final void onClick(View arg0) {
            Intent intent;
            Uri uri;
            // Case 0 sits after default, but switch matching does not depend on order, so kind 0
            // still only finishes the activity; default ends with break and never falls into it.
            switch (kind) {
            case 2:
                intent = new Intent(Intent.ACTION_VIEW);
                uri = Uri.parse("https://github.com/sample-vendor/mrz-scanner-mobile/");
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            case 1:
                intent = new Intent(Intent.ACTION_VIEW);
                uri = Uri.parse("https"
                        + "://www.sample-vendor.example/use-cases/mrz-scanner/?utm_source=mrzdemo");
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW);
                uri = Uri.parse("https"
                        + "://www.sample-vendor.example/contact/?utm_source=mrzdemo");
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            case 0:
                activity.finish();
            }
    }

}
