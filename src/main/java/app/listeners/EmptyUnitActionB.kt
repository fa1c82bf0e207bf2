/*
 * Does nothing when invoked; used as a do-nothing dialog action.
 */
package app.listeners

object EmptyUnitActionB : () -> Unit {
    override fun invoke() = Unit
}
