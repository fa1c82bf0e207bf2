/*
 * Gson type token for the same ArrayList<KeyValue> list type as KeyValueListTypeToken.
 */
package app.listeners

import com.weldero.android.models.KeyValue
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class KeyValueListTypeTokenAlt : TypeToken<ArrayList<KeyValue>>()
