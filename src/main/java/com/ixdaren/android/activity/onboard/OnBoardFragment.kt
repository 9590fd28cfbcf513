/*
 * Renders one onboarding slide from the asset path and string resources packed into its arguments
 * by newInstance. onCreate unpacks the arguments, and onViewCreated binds them to the inflated
 * views. The slide's own Lottie animation starts when the pager reports it visible. If that
 * happens before the fragment is resumed, animateLater defers the start to onResume.
 */
package com.ixdaren.android.activity.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixdaren.android.utility.AndroidHelper
import com.syretra.android.R
import kotlinx.android.synthetic.main.view_onboard_slide1.view.*

class OnBoardFragment : Fragment() {

    // Unpacked in onCreate, so these hold values before initLayout reads them.
    private var assertUri: String? = null
    private var titleResId: Int = 0
    private var bodyResId: Int = 0

    // Set when the slide became visible before the fragment was resumed.
    private var animateLater: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_onboard_slide1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments
        if (data != null) {
            // Keys must match those written in newInstance; missing ints fall back to 0.
            assertUri = data.getString("assert-uri")
            titleResId = data.getInt("title-res-id", 0)
            bodyResId = data.getInt("body-str-res-id", 0)
        }
    }

    override fun onResume() {
        super.onResume()
        if (animateLater) {
            playAnimation()
        }
    }

    private fun initLayout() {
        val assertUri = this.assertUri
        // The view is non-null here because initLayout runs from onViewCreated.
        if (assertUri != null && view!!.centreTopLottieAniView != null)
            view!!.centreTopLottieAniView.setAnimation(assertUri)
        AndroidHelper.setTextIfNotNull(view!!.slideTitleTextView, titleResId)
        AndroidHelper.setTextIfNotNull(view!!.slideBodyTextView, bodyResId)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The visibility hint can arrive before the view exists, so the start is deferred until
        // onResume.
        if (isVisibleToUser) {
            if (isAdded && isResumed) {
                playAnimation()

            } else {
                animateLater = true
            }
        }
    }

    // The flag is cleared only when an animation actually starts, so a pending request survives
    // until it can run.
    private fun playAnimation() {
        if (view!!.centreTopLottieAniView != null) {
            view!!.centreTopLottieAniView.apply {
                if (!isAnimating) {
                    playAnimation()
                    animateLater = false
                }
            }
        }
    }

    companion object {
        /**
         * Only way the fragment receives its slide data, through arguments.
         */
        fun newInstance(data: SlideData): OnBoardFragment {
            return OnBoardFragment().also {
                val itemData = Bundle().apply {
                    putString("assert-uri", data.aniAssetUri)
                    putInt("title-res-id", data.titleStrResId)
                    putInt("body-str-res-id", data.bodyStrResId)
                }
                it.arguments = itemData
            }
        }
    }
}
