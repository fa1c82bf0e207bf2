/*
 * Orders operators by operatorName in case-sensitive natural order, and compareValues sorts any
 * null name first.
 */
package app.listeners

import com.weldero.android.models.OperatorList

/**
 * Compares two operators by name.
 */
class OperatorNameComparator2 : Comparator<OperatorList> {
    override fun compare(o1: OperatorList, o2: OperatorList): Int {
        return compareValues(o1.operatorName, o2.operatorName)
    }
}
