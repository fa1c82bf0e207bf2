package app.listeners

import com.weldero.android.models.FundReport

/**
 * Type token used to deserialize the list of [FundReport].
 */
class FundReportListTypeToken : f.i.b.d0.a<ArrayList<FundReport>>()
