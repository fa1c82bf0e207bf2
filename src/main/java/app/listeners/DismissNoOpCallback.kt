/*
 * A callback that does nothing, shared through one static instance.
 */
package app.listeners

class DismissNoOpCallback(): () -> Unit {
    override fun invoke(): Unit {
    }
    companion object {
        @JvmStatic
        val instance: DismissNoOpCallback = DismissNoOpCallback()
    }
}
