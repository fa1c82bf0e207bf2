/*
 * Holds the generic ArrayList of RechargeHistory type so that Gson can deserialize JSON lists into
 * it.
 */
package app.listeners

import com.weldero.android.models.RechargeHistory

class RechargeHistoryListType:
    com.google.gson.reflect.TypeToken<ArrayList<RechargeHistory>>() {
}
