/*
 * RxJava consumer for a Balance response. On status 1 it shows the balance in the balance text
 * view and stores the company news in ApiConstants. On any other status it lets the activity
 * decide on the logout dialog from isAppOut.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import androidx.appcompat.widget.AppCompatTextView;

import com.weldero.android.R;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.models.Balance;
import app.dialog.ApiConstants;
import kotlin.text.StringsKt;

public final class MainBalanceHandler implements Consumer {
    public final MainActivity activity;

    public MainBalanceHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity activity = this.activity;
        Balance balance = (Balance) obj;
        // "INR" is removed and the remainder parsed as a float. For example, "INR 250.50" becomes
        // " 250.50" and then 250.5, since parseFloat trims spaces. Text that is not a number
        // throws NumberFormatException.
        if (balance.getStatus() == 1) {
            ((AppCompatTextView) activity.findViewById(R.id.tvBalance))
                    .setText(activity.getString(R.string.balance,
                    Float.valueOf(Float.parseFloat(StringsKt.replace(balance.getBalance(), "INR", "", false)))));
            ApiConstants.setCompanyNews(balance.getCompanyNews());
        } else {
            activity.showLogoutDialog(balance.isAppOut());
        }
    }
}
