/*
 * Sorts by operatorName with null names first; any item that is not an OperatorList throws
 * ClassCastException.
 */
package app.listeners

import com.weldero.android.models.OperatorList

class OperatorNameComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return compareValues((left as OperatorList).operatorName, (right as OperatorList).operatorName)
    }
}
