/*
 * Shows the two PK sides' names and avatars sliding in from each edge while a one-shot SVGA
 * animation, loaded from a remote path, plays over them. startPlay fills the views, starts a
 * PKLogoAnimation on each side panel and hands the SVGA load to playSvga. playSvga loads the SVGA
 * on an io thread and plays it on the main thread. When the SVGA finishes, or its load fails, the
 * whole view is set to GONE. Pending loads are held in mDisposables until the view detaches.
 */
package com.teldafen.mobile.oppo.pk.view

import android.content.Context
import android.content.res.Resources
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.teldafen.mobile.oppo.pk.R
import com.teldafen.mobile.oppo.pk.util.SVGAUtil
import com.yy.mobile.image.CircleCompatImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 *  PK双方名字、头像及SVGA动画的展示view
 */
class SelviVanLogoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val mDisposables = CompositeDisposable()

    /**
     * PK初始化启动动画的SVGA资源
     */
    private val svgaPath = "http://assets.example/pk_svga_view.svga"

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.op_view_pk_logo, this)
    }

    /**
     * The view stays visible from here until the SVGA finishes or fails to load; the panel
     * animations do not hide it.
     */
    fun startPlay(
            leftName: String,
            rightName: String,
            leftPortrait: String,
            rightPortrait: String
    ) {
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_left_name).text = leftName
        findViewById<TextView>(R.id.tv_right_name).text = rightName
        // Glide.with(view) ties each avatar request to this view's lifecycle.
        Glide.with(findViewById<CircleCompatImageView>(R.id.iv_left_portrait))
                .load(leftPortrait)
                .into(findViewById<CircleCompatImageView>(R.id.iv_left_portrait))
        Glide.with(findViewById<CircleCompatImageView>(R.id.iv_right_portrait))
                .load(rightPortrait)
                .into(findViewById<CircleCompatImageView>(R.id.iv_right_portrait))
        findViewById<ConstraintLayout>(R.id.enter_left_info)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.enter_right_info).visibility = View.VISIBLE

        // Each panel's set ends 4200ms after start, faded out and shifted outward; fillAfter keeps
        // that final state.
        findViewById<ConstraintLayout>(R.id.enter_left_info)?.startAnimation(PKLogoAnimation(context, true, Position.LEFT))
        findViewById<ConstraintLayout>(R.id.enter_right_info)?.startAnimation(PKLogoAnimation(context, true, Position.RIGHT))
        // One loop makes the SVGA end after a single pass, which fires onFinished below.
        findViewById<SVGAImageView>(R.id.pkSvga).loops = 1
        playSvga(findViewById(R.id.pkSvga), svgaPath)
        // Set after playSvga is called yet still in time: when startPlay runs on the main thread,
        // results come through the main-thread scheduler, which posts them after this method
        // returns, so the failure path's callback also finds this.
        findViewById<SVGAImageView>(R.id.pkSvga).setCallback(object : SVGACallback {
            override fun onFinished() {
                visibility = View.GONE
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        })
    }

    enum class Position {
        LEFT,
        RIGHT,
    }

    /**
     * Four children run at once, each in its own time window: slide in over 0–240ms, hold over
     * 240–4000ms, slide outward over 4000–4160ms, and fade over 4040–4200ms.
     */
    private class PKLogoAnimation(val context: Context, shareInterpolator: Boolean, val position: Position) :
            AnimationSet(shareInterpolator) {
        init {
            // 左右的动画参数设置
            val leftRightXFrom: Float = when (position) {
                // Offsets are in dp and are multiplied by the system display density below; e.g.
                // at density 3, LEFT starts 528px left of its laid-out place and RIGHT starts
                // 528px right of it.
                Position.LEFT -> -176f
                Position.RIGHT -> 176f
            }
            val leftRightXTo: Float = when (position) {
                Position.LEFT -> -95f
                Position.RIGHT -> 95f
            }
            // 1.透明度渐隐 4040ms后开始160ms的渐隐效果 1->0
            addAnimation(
                    AlphaAnimation(1f, 0f).apply {
                        // The fade ends 40ms after the outward slide, which ends at 4160ms.
                        startOffset = 4040
                        duration = 160
                    }
            )
            // 2.左右平移 0ms开始， 240ms -> 0px
            addAnimation(
                    TranslateAnimation(
                            leftRightXFrom * Resources.getSystem().displayMetrics.density,
                            0f,
                            0f,
                            0f
                    ).apply {
                        duration = 240
                    }
            )
            // 3.停留 240ms后开始持续3760ms
            addAnimation(
                    TranslateAnimation(0f, 0f, 0f, 0f).apply {
                        // An identity translation that adds no movement, only filling the span
                        // between slide-in and slide-out.
                        startOffset = 240
                        duration = 3760
                    }
            )
            // 4.向两边平移 4000ms后开始160ms
            addAnimation(
                    TranslateAnimation(
                            0f,
                            leftRightXTo * Resources.getSystem().displayMetrics.density,
                            0f,
                            0f
                    ).apply {
                        // Moves the panel 95dp outward from its laid-out place, left for LEFT and
                        // right for RIGHT.
                        this.startOffset = 4000
                        this.duration = 160
                    }
            )


            // 维持动画结束后的状态
            this.fillAfter = true
            // 动画开始前不应用变换
            this.fillBefore = false

        }
    }

    /**
     * A failed load is logged and ends as a finished play would, so the view hides.
     */
    private fun playSvga(svgaImageView: SVGAImageView, svgaPath: String) {
        // Adding the subscription to mDisposables lets onDetachedFromWindow drop a result still
        // pending, so a late load does not start playback on a detached view.
        mDisposables.add(SVGAUtil.loadSVGADynamicEntity(svgaPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    svgaImageView.setImageDrawable(SVGADrawable(it))
                    svgaImageView.startAnimation()
                }, {
                    Log.i("SelviVanLogoView", "showLogoSvga error:$it")
                    svgaImageView.callback?.onFinished()
                })
        )
    }

    /**
     * clear disposes current subscriptions but leaves the composite usable, so startPlay after a
     * reattach can still add new loads.
     */
    override fun onDetachedFromWindow() {
        mDisposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * This init block comes after the property initializers, so mDisposables and svgaPath are set
     * before the layout is inflated.
     */
    init {
        initView()
    }


}
