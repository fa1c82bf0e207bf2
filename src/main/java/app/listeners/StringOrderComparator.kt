/*
 * Compares two values as nullable Strings, with null ordered first. A non-String value throws
 * ClassCastException.
 */
package app.listeners

import java.util.Comparator

class StringOrderComparator<T> : Comparator<T?> {
    override fun compare(x: T?, y: T?): Int {
        return compareValues(x as String?, y as String?)
    }
}
