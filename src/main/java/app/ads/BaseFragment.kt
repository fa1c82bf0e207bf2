/*
 * Gives ad fragments a CompositeDisposable that lasts from view creation to view destruction, and
 * hides the host's progress indicator each time the fragment resumes.
 */
package app.ads

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.weldero.android.activities.BaseActivity
import io.reactivex.disposables.CompositeDisposable

open class BaseFragment : Fragment() {

    lateinit var compositeDisposable: CompositeDisposable

    override fun onDestroyView() {
        // The isInitialized check avoids an exception when a subclass never reached onViewCreated.
        if (::compositeDisposable.isInitialized)
            compositeDisposable.dispose()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val activity = getActivity()
        (activity as? BaseActivity)?.hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
    }
}
