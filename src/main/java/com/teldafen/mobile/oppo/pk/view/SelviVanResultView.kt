/*
 * Shows a match result as a one-shot SVGA animation followed by a static result image in the left
 * or right slot. showResult picks the slot from position, loads the SVGA on the IO scheduler and
 * plays it on the main thread. When it finishes, or fails to load, the image fades and slides into
 * place. Set position before calling showResult, because the finish callback reads it again.
 * Pending loads are dropped when the view is detached.
 */
package com.teldafen.mobile.oppo.pk.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.teldafen.mobile.oppo.pk.R
import com.teldafen.mobile.oppo.pk.util.SVGAUtil
import com.yy.mobile.memoryrecycle.drawablerecycle.DrawableUtil
import com.yy.mobile.ui.utils.DimensUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.op_view_pk_result.view.*

class SelviVanResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Holds the SVGA load subscriptions; clear() on detach disposes them but leaves the container
    // open for later adds.
    private val mDisposables = CompositeDisposable()

    enum class Position {
        LEFT, RIGHT
    }

    enum class PKResult {
        WIN, LOST, SAMESCORE
    }

    // Chooses both the image view and the sign of the horizontal slide.
    var position: Position = Position.LEFT

    init {
        initialize(context)
    }

    /**
     * initialize view
     */
    fun initialize(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.op_view_pk_result, this)
        // All three children start hidden until showResult runs.
        iv_left.visibility = View.GONE
        iv_right.visibility = View.GONE
        result_svga.visibility = View.GONE
    }

    /**
     * show pk result
     */
    fun showResult(pkResult: PKResult) {
        val resultView: ImageView? = if (position == Position.LEFT) iv_left else iv_right
        val drawable = getPKResultDrawable(pkResult)
        // The image stays hidden while the SVGA plays and only appears in onFinished.
        resultView?.visibility = View.GONE
        resultView?.setImageDrawable(DrawableUtil.getDrawable(drawable))
        result_svga?.visibility = View.VISIBLE
        result_svga?.setCallback(object : SVGACallback {
            override fun onFinished() {
                result_svga?.visibility = View.INVISIBLE
                // Removing the callback means a later finish from the same view will not start the
                // reveal a second time.
                result_svga?.setCallback(null)
                val animationSet = AnimationSet(true)
                animationSet.addAnimation(alphaAnimation)
                // Uses the current position, so changing it during playback changes the slide
                // direction but not the image view.
                animationSet.addAnimation(if (position == Position.LEFT) leftTranslateAnimation else rightTranslateAnimation)
                resultView?.visibility = View.VISIBLE
                resultView?.startAnimation(animationSet)
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        })
        // A single loop lets onFinished fire once playback ends.
        result_svga?.loops = 1
        playSvga(result_svga, getPKResultSVGA(pkResult))
    }

    private fun playSvga(svgaImageView: SVGAImageView, svgaPath: String) {
        mDisposables.add(SVGAUtil.loadSVGADynamicEntity(svgaPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entity ->
                    svgaImageView.setImageDrawable(SVGADrawable(entity))
                    svgaImageView.startAnimation()
                }, {
                    // On failure the result image is still shown, without the SVGA.
                    Log.i("SelviVanResultView", "showLogoSvga error:$it")
                    // Calls the callback by hand, since a load that never played cannot finish on
                    // its own.
                    svgaImageView.callback?.onFinished()
                }))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending loads from touching a detached view.
        mDisposables.clear()
    }

    private val animationDuration = 400L

    // Animation fill is not set, so the view returns to full opacity once the animation ends.
    private val alphaAnimation = AlphaAnimation(1f, 0.8f).also {
        it.duration = animationDuration
    }

    private val resultImageViewWidth by lazy {
        DimensUtils.dip2pixel(context, 60f)
    }
    private val resultImageViewMargin by lazy {
        DimensUtils.dip2pixel(context, 12f)
    }
    // Computed lazily on first reveal and then cached, so later size changes are ignored. For
    // example, width 400, image 120 and margin 36 give 200 - 60 - 36 = 104.
    private val translateAnimationFromX by lazy {
        width / 2f - resultImageViewWidth / 2 - resultImageViewMargin
    }
    private val translateAnimationFromY by lazy {
        height / 2f - resultImageViewWidth / 2 - resultImageViewMargin
    }

    private val leftTranslateAnimation by lazy {
        // The left image starts translateAnimationFromX to the right and translateAnimationFromY
        // up from its place, then slides back to 0.
        TranslateAnimation(translateAnimationFromX, 0f, -translateAnimationFromY, 0f).apply {
            duration = animationDuration
        }
    }
    private val rightTranslateAnimation by lazy {
        // The horizontal offset is mirrored so the right image starts the same distance to its
        // left.
        TranslateAnimation(-translateAnimationFromX, 0f, -translateAnimationFromY, 0f).apply {
            duration = animationDuration
        }
    }

    // Maps each result to a drawable resource id, which DrawableUtil resolves.
    private fun getPKResultDrawable(pkResult: PKResult) = when (pkResult) {
        PKResult.WIN -> R.drawable.op_pk_victory
        PKResult.LOST -> R.drawable.op_pk_lost
        PKResult.SAMESCORE -> R.drawable.op_pk_samescore
    }

    // Maps each result to the remote SVGA path that playSvga loads.
    private fun getPKResultSVGA(pkResult: PKResult) : String {
        val victorySvgaPath = "http://cdn.example/pk_victory.svga"
        val lostSvgaPath = "http://cdn.example/pk_lost.svga"
        val sameScoreSvgaPath = "http://cdn.example/pk_samescore.svga"

        return when (pkResult) {
            PKResult.WIN -> victorySvgaPath
            PKResult.LOST -> lostSvgaPath
            PKResult.SAMESCORE -> sameScoreSvgaPath
        }
    }
}
