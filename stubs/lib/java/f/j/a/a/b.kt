// Stand-in for the location helper library: makes the helper.
package f.j.a.a

object b {
    @JvmStatic
    fun c() = a()
}
