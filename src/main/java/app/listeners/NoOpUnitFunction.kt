/*
 * Singleton zero-argument function that does nothing when invoked.
 */
package app.listeners

object NoOpUnitFunction: Function0<Unit> {
    override fun invoke(): Unit {}
}
