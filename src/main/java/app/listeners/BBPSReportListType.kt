/*
 * A TypeToken subclass that carries the type ArrayList<BBPSReport>, so Gson can build a list of
 * reports.
 */
package app.listeners

import com.weldero.android.models.BBPSReport
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class BBPSReportListType : TypeToken<ArrayList<BBPSReport>>()
