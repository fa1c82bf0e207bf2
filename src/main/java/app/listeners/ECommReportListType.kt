/*
 * Gson TypeToken that keeps the EComReport element type for list parsing.
 */
package app.listeners

import com.weldero.android.models.EComReport
import com.google.gson.reflect.TypeToken

class ECommReportListType : TypeToken<ArrayList<EComReport>>()
