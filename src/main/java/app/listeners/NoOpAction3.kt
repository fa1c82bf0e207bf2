/*
 * A singleton action that does nothing when invoked, for callers that need a callback.
 */
package app.listeners

object NoOpAction3 : (() -> Unit) {
    override fun invoke() {
    }
}
