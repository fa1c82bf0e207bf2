package app.listeners

import com.google.gson.reflect.TypeToken
import com.weldero.android.models.FundReport

/**
 * Type token used to deserialize the list of [FundReport].
 */
class FundReportListTypeToken : TypeToken<ArrayList<FundReport>>()
