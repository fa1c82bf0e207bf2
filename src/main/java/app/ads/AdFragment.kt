/*
 * Shows one advertisement, read from the "AdItem" argument that newInstance stores. Two seconds
 * after the view is created, an ImageRotateTask is posted on the fragment's handler, and taps on
 * ivAd go to an AdClickListener. onDestroyView clears the handler's pending callbacks before the
 * base class disposes its subscriptions. currentIndex is one value shared by every instance
 * through the companion object.
 */
package app.ads

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.weldero.android.R
import com.weldero.android.models.AdsItem
import io.reactivex.disposables.CompositeDisposable

class AdFragment : BaseFragment() {

    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ad_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is created here because this override does not call the base onViewCreated, which
        // would otherwise create it.
        compositeDisposable = CompositeDisposable()

        // A missing argument makes this cast throw, so the fragment must be built through
        // newInstance.
        val adsItem = arguments?.getSerializable("AdItem") as AdsItem

        // The delay is in milliseconds, so the first rotation runs 2000 ms after view creation.
        handler.postDelayed(ImageRotateTask(this, adsItem), 2000)

        (this.view?.findViewById<View>(R.id.ivAd) as AppCompatImageView).setOnClickListener(AdClickListener(adsItem, this, view))
    }

    override fun onDestroyView() {
        // The rotation shows its image in this view, so it is cancelled with it.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var currentIndex = 0

        @JvmStatic
        fun newInstance(item: AdsItem): AdFragment {
            val fragment =
                AdFragment()
            val bundle = Bundle()
            bundle.putSerializable("AdItem", item)
            fragment.arguments = bundle
            return fragment
        }
    }
}
