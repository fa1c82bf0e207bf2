/*
 * A callback that does nothing, shared through one static instance.
 */
package app.listeners

class NoOpUnitFunction2(): () -> Unit {
    override fun invoke(): Unit {
    }
    companion object {
        @JvmStatic
        val instance: NoOpUnitFunction2 = NoOpUnitFunction2()
    }
}
