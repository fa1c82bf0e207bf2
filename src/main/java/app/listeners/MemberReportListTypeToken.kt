/*
 * Gson type token keeping the generic ArrayList<MemberReport> type for deserialization.
 */
package app.listeners

import com.weldero.android.models.MemberReport
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class MemberReportListTypeToken : TypeToken<ArrayList<MemberReport>>()
