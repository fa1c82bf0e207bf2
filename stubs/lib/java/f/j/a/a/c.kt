// Stand-in for the location helper library: request settings; the stand-in takes the platform defaults, so it holds none.
package f.j.a.a

class c private constructor() {
    companion object {
        @JvmStatic
        fun a() = c()
    }
}
