/*
 * A shared function object that does nothing when invoked.
 */
package app.listeners

object EmptyUnitActionA : () -> Unit {
    override fun invoke() = Unit
}
