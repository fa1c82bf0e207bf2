/*
 * RxJava consumer for a BaseResponse that replaces the add-member activity's state list with
 * entries parsed from the response's data list, then refreshes the state adapter. Gson reads the
 * array's JSON text using the type from KeyValueListTypeToken.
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

public final class AddMemberLoadHandler implements Consumer {
    public final AddMemberActivity activity;

    public AddMemberLoadHandler(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AddMemberActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        // A null response leaves the list and adapter untouched.
        if (response != null) {
            JsonElement dataList = response.getDataList();
            // A null data list throws NullPointerException here rather than being skipped.
            Objects.requireNonNull(dataList);
            // only a JSON array carries the state list
            if (dataList instanceof JsonArray) {
                ArrayList list = (ArrayList) new Gson()
                        .fromJson(response.getDataList().getAsJsonArray().toString(), new KeyValueListTypeToken().getType());
                // The list is changed in place rather than replaced, so anything holding this list
                // reference sees the new entries. For example, three old states and five parsed
                // ones leave exactly five.
                activity.stateList.clear();
                activity.stateList.addAll(list);
                RecyclerView.Adapter adapter = activity.stateAdapter;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
