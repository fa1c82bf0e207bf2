package app.listeners

import com.weldero.android.models.Operator

/**
 * The generic argument ArrayList<Operator> stays in this subclass's superclass signature, so it
 * remains readable after erasure.
 */
class OperatorListTypeToken : f.i.b.d0.a<ArrayList<Operator>>()
