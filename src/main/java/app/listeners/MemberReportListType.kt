/*
 * Gson TypeToken that keeps the MemberReport element type for list parsing.
 */
package app.listeners

import com.weldero.android.models.MemberReport
import com.google.gson.reflect.TypeToken

class MemberReportListType : TypeToken<ArrayList<MemberReport>>()
