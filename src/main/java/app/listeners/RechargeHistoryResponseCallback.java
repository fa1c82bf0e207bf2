/*
 * Shows complaint details for a recharge inside the activity's layoutDetails view. Progress is
 * hidden first; a null response then stops with no other change. Status 0 hides only the inner
 * progress bar. Any other status parses RechargeHistory entries, copies the first entry's
 * complaint flag, status and comment into text views, and hides the inner progress bar and the
 * complain button. In both branches the response message is then written to tvMsg and shown.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldero.android.R;
import com.weldero.android.activities.RechargeHistoryActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.models.RechargeHistory;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class RechargeHistoryResponseCallback implements Consumer {

    public final RechargeHistoryActivity activity;

    public RechargeHistoryResponseCallback(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        RechargeHistoryActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        // hideProgress runs before the null check, so even a null response clears the activity's
        // progress indicator.
        activity.hideProgress();
        if (baseResponse != null) {
            if (baseResponse.getStatus() == 0) {
                ProgressBar bar = (ProgressBar) activity.layoutDetails.findViewById(R.id.progressBar);
                ExtKt.hide(bar);
            } else {
                // Every non-zero status takes this branch, not only 1, and a null or non-array
                // data list throws at getAsJsonArray.
                ArrayList list = (ArrayList) new Gson()
                        .fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new RechargeHistoryListType().getType());
                // Only index 0 is read; with an empty list, the three complaint fields keep
                // whatever text they held before.
                if (list.size() > 0) {
                    ((AppCompatTextView) activity.layoutDetails.findViewById(R.id.tvISComplain))
                            .setText(((RechargeHistory) list.get(0)).isComplaint());
                    ((AppCompatTextView) activity.layoutDetails.findViewById(R.id.tvComplaintStatus))
                            .setText(((RechargeHistory) list.get(0)).getComplaintStatus());
                    ((AppCompatTextView) activity.layoutDetails.findViewById(R.id.tvComplaintComment))
                            .setText(((RechargeHistory) list.get(0)).getComplaintComment());
                }
                ProgressBar bar = (ProgressBar) activity.layoutDetails.findViewById(R.id.progressBar);
                ExtKt.hide(bar);
                // btnComplain is hidden for any non-zero status, even when the list is empty.
                MaterialButton button = (MaterialButton) activity.layoutDetails.findViewById(R.id.btnComplain);
                ExtKt.hide(button);
            }
            ((AppCompatTextView) activity.layoutDetails.findViewById(R.id.tvMsg)).setText(baseResponse.getMsg());
            // tvMsg is looked up again just to make it visible after its text is set.
            AppCompatTextView view = (AppCompatTextView) activity.layoutDetails.findViewById(R.id.tvMsg);
            ExtKt.show(view);
        }
    }
}
