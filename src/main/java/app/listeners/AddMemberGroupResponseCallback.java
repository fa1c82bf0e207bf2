/*
 * Consumes a BaseResponse from an RxJava stream and refills the add-member activity's groupList
 * with group entries parsed from the response's JSON data array, then tells groupAdapter to
 * redraw. The activity owns both the list and the adapter, and this callback only changes them in
 * place.
 */
package app.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import io.reactivex.functions.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.models.BaseResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class AddMemberGroupResponseCallback implements Consumer {

    public final AddMemberActivity activity;

    public AddMemberGroupResponseCallback(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AddMemberActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        // No status check here. A non-null response refills groupList only when its data list is
        // a JsonArray, and requireNonNull throws when the data list is missing.
        if (baseResponse != null) {
            JsonElement dataList = baseResponse.getDataList();
            Objects.requireNonNull(dataList);
            if (dataList instanceof JsonArray) {
                // The array is turned back into a string and re-parsed by Gson with the type from
                // KeyValueListType, so that type token decides what the list elements are.
                ArrayList list = (ArrayList) new Gson()
                        .fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new KeyValueListType().getType());
                // Clearing before addAll replaces the old groups, so a second response does not
                // stack on top of the first.
                activity.groupList.clear();
                activity.groupList.addAll(list);
                RecyclerView.Adapter groupAdapter = activity.groupAdapter;
                // The list was changed outside the adapter, so notifyDataSetChanged is needed for
                // the rows to match it.
                groupAdapter.notifyDataSetChanged();
            }
        }
    }
}
