/*
 * Shared zero-argument action that does nothing, for callbacks that need no follow-up.
 */
package app.listeners

object NoOpAction2: () -> Unit {
    override operator fun invoke() {}
}
