/*
 * A click listener on the help screen that opens the phone dialer with the support number from
 * ApiConstants. The number is used only when it is exactly ten characters long; any other length
 * makes the click do nothing.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weldero.android.activities.HelpActivity;

import app.dialog.ApiConstants;
import kotlin.jvm.internal.Intrinsics;

public final class HelpCallClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public HelpCallClickListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int n = HelpActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The number is fetched on every click, so a change made in ApiConstants takes effect on
        // the next tap.
        String number = ApiConstants.getSupportNumber();
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // If the number is null, this throws before its length is read.
        Intrinsics.checkNotNullParameter(number, "number");
        // Only the length is checked, not which characters appear. For example, "1234567890"
        // becomes the URI tel:1234567890, while a nine-character string is ignored.
        if (number.length() == 10) {
            // ACTION_DIAL opens the dialer with the number, which needs no runtime permission.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("tel:");
            stringBuilder.append(number);
            intent.setData(Uri.parse(stringBuilder.toString()));
            activity.startActivity(intent);
        }
    }
}
