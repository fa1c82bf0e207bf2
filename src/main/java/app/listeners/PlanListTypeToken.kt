package app.listeners

import com.weldero.android.models.Plan

/**
 * The generic argument ArrayList<Plan> stays in this subclass's superclass signature, so it
 * remains readable after erasure.
 */
class PlanListTypeToken : f.i.b.d0.a<ArrayList<Plan>>()
