/*
 * Gives Gson the generic type ArrayList<MemberReport> for deserializing JSON lists.
 */
package app.listeners

import com.weldero.android.models.MemberReport
import com.google.gson.reflect.TypeToken

class MemberReportListType2 : TypeToken<ArrayList<MemberReport>>()
