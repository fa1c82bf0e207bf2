/*
 * Holds the generic ArrayList of BillerCategory type so that Gson can deserialize JSON lists into
 * it.
 */
package app.listeners

import com.weldero.android.models.BillerCategory
import com.google.gson.reflect.TypeToken

class BillerCategoryListType:
    TypeToken<ArrayList<BillerCategory>>() {
}
