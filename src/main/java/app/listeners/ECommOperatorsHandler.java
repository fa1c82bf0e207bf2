/*
 * Rx consumer for the operator list response on the e-commerce screen. On status 1 it parses the
 * JSON array with Gson, appends the result to operators, copies the distinct operators into
 * filteredOperators and refreshes the adapter. Otherwise it asks the activity to show its logout
 * dialog.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import com.weldero.android.activities.ECommActivity;
import com.weldero.android.models.BaseResponse;

import java.util.ArrayList;

public final class ECommOperatorsHandler implements Consumer {
    public final ECommActivity activity;

    public ECommOperatorsHandler(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }

    @Override
    public final void accept(Object obj) {
        ECommActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        if (response.getStatus() == 1) {
            ArrayList list = (ArrayList) new Gson()
                    .fromJson(response.getDataList().getAsJsonArray().toString(), new OperatorListType().getType());
            // Neither list is cleared first. For a response of [A, B, A], operators gains all
            // three entries while filteredOperators gains [A, B], because the set keeps first-seen
            // order and drops equal items.
            activity.operators.addAll(list);
            // filteredOperators is rebuilt from the whole operators list, so both lists change before
            // the adapter call.
            activity.filteredOperators.addAll(CollectionsKt.toList(CollectionsKt.toSet(activity.operators)));
            activity.operatorAdapter.notifyDataSetChanged();
        } else {
            // isAppOut from the response is passed through unchanged, so the activity decides how
            // the dialog behaves.
            activity.showLogoutDialog(response.isAppOut());
        }
    }
}
