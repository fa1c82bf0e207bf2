/*
 * Holds the generic ArrayList of KeyValue type so that Gson can deserialize JSON lists into it.
 */
package app.listeners

import com.weldero.android.models.KeyValue
import com.google.gson.reflect.TypeToken

class KeyValueListType:
    TypeToken<ArrayList<KeyValue>>() {
}
