/*
 * Consumes a BaseResponse for the DTH operator list. On status 1 it parses the response's data
 * array with Gson, appends the result to the activity's operators list and refreshes
 * operatorAdapter so the list shows the new rows. Any other status is routed to the activity's
 * logout dialog.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.activities.DTHActivity;
import com.weldero.android.models.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class DthOperatorsCallback implements Consumer {

    public final DTHActivity activity;

    public DthOperatorsCallback(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        DTHActivity this$0 = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            // The array is turned back into JSON text and parsed with the type from
            // OperatorListTypeToken, which tells Gson the element type the raw ArrayList cast
            // cannot carry.
            ArrayList list = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new OperatorListTypeToken().getType());
            // addAll appends rather than replaces, so entries already in operators stay in front
            // of the new ones.
            this$0.operators.addAll(list);
            RecyclerView.Adapter adapter = this$0.operatorAdapter;
            adapter.notifyDataSetChanged();
        } else {
            this$0.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
