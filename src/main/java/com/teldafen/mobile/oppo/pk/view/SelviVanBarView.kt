/*
 * Specializes the base PK progress bar with its own layout and keeps an extra separator image
 * centered on the boundary between the left and right bars. initialize binds the base class's view
 * fields to this layout. initPosition places the separator by margin from mRatio, and each
 * animation frame then moves it to the left bar's right edge.
 */
package com.teldafen.mobile.oppo.pk.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.teldafen.mobile.oppo.pk.R
import com.yy.mobile.channelpk.ui.view.PkBarView
import com.yy.mobile.util.ResolutionUtils

/**
 * @Description  PKBar
 */
class SelviVanBarView : PkBarView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initialize(context: Context?) {
        // Inflating with this as root adds the layout's views as children of this bar, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.op_layout_pkbar, this)
        mRootView = findViewById(R.id.rl_pk_bar_root)
        mImgLeft = findViewById(R.id.img_left_bar)
        mImgRight = findViewById(R.id.img_right_bar)
        mPkProgressImg = findViewById(R.id.img_pk_progress)
        mSpaceReady = findViewById(R.id.space_pk_ready)
        mTvLeftScore = findViewById(R.id.tv_pk_bar_left_score)
        mTvRightScore = findViewById(R.id.tv_pk_bar_right_score)
    }

    /**
     * mImgLeft is read on every frame here, so the id bound to it in initialize must exist in
     * op_layout_pkbar.
     */
    override fun onValueAnimationUpdate(animation: ValueAnimator) {
        super.onValueAnimationUpdate(animation)
        // Subtracting half the separator width centers it on the left bar's right edge, e.g. a
        // right edge of 540 with a 40px separator gives x = 520.
        findViewById<ImageView>(R.id.img_pk_separator).x = mImgLeft.right.toFloat() - findViewById<ImageView>(R.id.img_pk_separator).width * 0.5f
    }

    override fun initPosition() {
        super.initPosition()
        // 分隔图靠父布局左侧，按进度比例设置左边距
        val separatorImg = findViewById<ImageView>(R.id.img_pk_separator)
        val layoutParams = separatorImg.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        // Margin is screen width times mRatio minus half the separator width, e.g. a 1080px screen
        // at mRatio 0.5 with a 40px separator gives 540 - 20 = 520; before the separator is laid
        // out its width is 0, so it is not centered then.
        layoutParams.leftMargin = (ResolutionUtils.getScreenWidth(context) * mRatio - separatorImg.width * 0.5f).toInt()
        separatorImg.layoutParams = layoutParams
    }

}
