package app.listeners

import com.weldero.android.activities.BBPSActivity
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.BillerCategory

class BillerCategoriesConsumer(
    private val activity: BBPSActivity
) : g.a.l.b<Any> {
    /**
     * Only status 1 fills the lists; any other status goes to the logout dialog with isAppOut.
     */
    override fun a(any1: Any) {
        val response = any1 as BaseResponse
        if (response.status == 1) {
            val categories = f.i.b.j_2().d(
                response.dataList.a().toString(),
                BillerCategoryListType().type
            ) as ArrayList<BillerCategory>
            // Both lists are appended to and never cleared here.
            activity.apply {
                billerCategories.addAll(categories)
                // Names are distinct and in natural order: "Water", "Gas", "Water" gives "Gas",
                // "Water".
                categoryNames.addAll(
                    billerCategories
                        .map { it.billerCategory }
                        .toSet()
                        .sorted()
                )
                // notify the adapter that its data changed
                categoryAdapter.a_3.b()
            }
        } else {
            activity.showLogoutDialog(response.isAppOut)
        }
    }
}
