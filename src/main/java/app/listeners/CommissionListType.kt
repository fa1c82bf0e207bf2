package app.listeners

import com.weldero.android.models.Commission

/**
 * An empty subclass that fixes ArrayList<Commission> in its superclass signature, where reflection
 * can read it.
 */
class CommissionListType : f.i.b.d0.a<ArrayList<Commission>>()
