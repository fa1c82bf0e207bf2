/*
 * Singleton no-argument action whose invoke does nothing, for callers that need a callback.
 */
package app.listeners

object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
