package app.listeners

/**
 * An action that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * Passed where a callback is required but no follow-up action is wanted.
     */
    override fun invoke() {}
}
