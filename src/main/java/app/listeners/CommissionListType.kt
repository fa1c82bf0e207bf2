/*
 * Captures ArrayList<Commission> as a Gson TypeToken so JSON arrays deserialize despite erasure.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.weldero.android.models.Commission

class CommissionListType : TypeToken<ArrayList<Commission>>()
