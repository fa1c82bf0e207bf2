/*
 * Rx consumer for the state list on the registration screen. When the response carries a JSON
 * array, it parses it with Gson into key-value items, replaces the activity's stateList and
 * refreshes the state adapter.
 */
package app.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import io.reactivex.functions.Consumer;
import com.weldero.android.activities.RegisterActivity;
import com.weldero.android.models.BaseResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class RegisterStatesHandler implements Consumer {
    public final RegisterActivity activity;

    public RegisterStatesHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void accept(Object obj) {
        RegisterActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        // A null response is skipped and leaves the current states in place.
        if (response != null) {
            JsonElement dataList = response.getDataList();
            Objects.requireNonNull(dataList);
            // A data list that is present but not an array, such as an object or JSON null, also
            // leaves stateList unchanged. The requireNonNull call above throws if the data list is
            // a Java null.
            if (dataList instanceof JsonArray) {
                ArrayList list = (ArrayList) new Gson()
                        .fromJson(response.getDataList().getAsJsonArray().toString(), new KeyValueListType().getType());
                activity.stateList.clear();
                activity.stateList.addAll(list);
                activity.stateAdapter.notifyDataSetChanged();
            }
        }
    }
}
