/*
 * Hosts the onboarding screen: a ViewPager of slide fragments with a tab indicator, plus a shared
 * background Lottie animation that follows the selected slide. Page selections flow from
 * slideListener into onSlideSelected. That method swaps the header's Next and Done buttons and
 * plays the background up to the slide's key frame. currentFrameIndex and currentSlidePosition
 * persist between selections, so each transition starts where the last one stopped. The header
 * buttons either advance the pager or open the login screen and finish this activity.
 */
package com.ixdaren.android.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.ixdaren.android.activity.onboard.OnBoardSlideAdapter
import com.ixdaren.android.activity.onboard.SlideData
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.LottoHelper
import com.syretra.android.R
import kotlinx.android.synthetic.main.activity_on_board.*

class OnBoardActivity : AppCompatActivity() {

    // Frame the background animation last ended on; the next forward segment starts here.
    private var currentFrameIndex = 0
    private var currentSlidePosition = 0

    // Only page selection drives the screen; scroll and scroll-state callbacks are ignored.
    private val slideListener =
        object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                onSlideSelected(position)
            }
        }

    // Builds one fragment per entry of the shared slides list.
    private val slideAdapter =
            OnBoardSlideAdapter(supportFragmentManager, slides)

    private fun onSlideSelected(newSlidePosition: Int) {
        // Reselecting the current slide is skipped, except at position 0, so the startup call from
        // onResume at position 0 still sets the buttons. For example, resuming on slide 2 returns
        // here and leaves the background untouched.
        if (newSlidePosition > 0 && newSlidePosition == currentSlidePosition)
            return

        // With four slides, positions 0 to 2 show Next and only position 3 shows Done.
        if (newSlidePosition < (slides.size - 1)) {
            AndroidHelper.showViewIfNotVisible(headerNextButton)
            AndroidHelper.dismissView(headerDoneButton)

        } else {
            AndroidHelper.dismissViewIfVisible(headerNextButton)
            AndroidHelper.showViewIfNotVisible(headerDoneButton)
        }

        transitionTo(slides[newSlidePosition].keyFrame)
        currentSlidePosition = newSlidePosition
    }

    // Plays the background animation from the current key frame up to the new one.
    private fun transitionTo(newFrameIndex: Int) {
        bgLottieAniView.apply {
            // Stops a run still in progress so the new frame range takes over.
            if (isAnimating)
                cancelAnimation()

            // Going from slide 0 to 1 plays frames 45 to 90; going backwards sets both bounds to
            // the target frame, so only that frame is shown.
            if (newFrameIndex >= currentFrameIndex) {
                setMinFrame(currentFrameIndex)
                setMaxFrame(newFrameIndex)

            } else {
                setMinFrame(newFrameIndex)
                setMaxFrame(newFrameIndex)
            }
            playAnimation()
        }
        // Recorded so the next transition starts from this frame.
        currentFrameIndex = newFrameIndex
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_board)
        initLayout()
    }

    private fun initLayout() {
        slideViewPager.adapter = slideAdapter
        slideViewPager.addOnPageChangeListener(slideListener)
        slideTabLayout.setupWithViewPager(slideViewPager, true)
        // Seeds the frame with the first slide's key frame (45), so the first forward transition
        // starts there rather than at frame 0.
        initStartingFrame(slides[0].keyFrame)
    }

    private fun initStartingFrame(keyFrame: Int) {
        currentFrameIndex = keyFrame
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the current slide each time the activity resumes.
        onSlideSelected(currentSlidePosition)
    }

    fun onClickNextButton(v: View) {
        val nextSlide = currentSlidePosition + 1
        // Keeps the pager from being asked for a page past the last slide.
        if (nextSlide < slides.size) {
            slideViewPager.setCurrentItem(nextSlide, true)
        }
    }

    fun onClickCloseButton(v: View) {
        finish()
    }

    fun onClickDoneButton(v: View) {
        onClickJoinNowButton(v)
    }

    // Opens login with the extra true argument, which the plain login button omits, then closes
    // onboarding.
    fun onClickJoinNowButton(v: View) {
        LottoHelper.showLoginActivity(this, true)
        finish()
    }

    fun onClickLoginButton(v: View) {
        LottoHelper.showLoginActivity(this)
        finish()
    }

    companion object {
        /**
         * Key frames rise by 45 per slide, so moving forward always plays a forward segment of the
         * background; each asset path is the animation shown inside that slide's fragment.
         */
        val slides = arrayListOf(
            SlideData(
                45,
                "lotti_anim_json/signup2_official.json",
                R.string.play_with_australia_official,
                R.string.we_re_the_mark_of_trust
            ),
            SlideData(
                90,
                "lotti_anim_json/signup3_secure.json",
                R.string.extra_safe_secure,
                R.string.your_personal_details_are_protected
            ),
            SlideData(
                135,
                "lotti_anim_json/signup4_membership.json",
                R.string.membership_benefits,
                R.string.including_bonus_draws_guaranteed
            ),
            SlideData(
                180,
                "lotti_anim_json/signup5_play.json",
                R.string.play_your_way,
                R.string.enjoy_the_freedom_of_playing
            )
        )
    }
}
