/*
 * Plays the PK logo animation once per PK, filled with both sides' nicknames and avatar URLs from
 * the current channel PK info. A start event clears the played flag. The first going or end event
 * after that plays the animation, and any later event is ignored. On rotation it recomputes the
 * root view's top margin from the default video top and the screen width.
 */
package com.teldafen.mobile.oppo.pk.module

import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.oppo.pk.R
import com.teldafen.mobile.oppo.pk.util.VideoLayoutConstants
import com.teldafen.mobile.oppo.pk.view.SelviVanLogoView
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.ui.utils.DimensUtils
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.core.CoreFactory

/**
 * oppo share 的 pk logo 动效模块
 */
class SelviVanLogoSvgaModule: LayoutModule() {
    companion object{
        private const val TAG = "SelviVanLogoSvgaModule"
    }

    private var svga_view: SelviVanLogoView? = null
    /**
     * Set to true before playing, and reset only by `onPkStart`, so the animation plays at most
     * once between two PK starts.
     */
    private var isShowed:Boolean = false

    override fun onViewAttach(): Int {
        return R.id.module_pk_logo_svga
    }

    override fun onGetLayoutResId() = R.layout.op_layout_pklogo_svga_component

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        svga_view = view?.findViewById(R.id.svga_view)
    }

    /**
     * Triggering on both going and end means a user who joins after the PK began still sees the
     * animation once.
     */
    override fun onPkEnd() {
        showLogoSvga()
    }
    override fun onPkGoing() {
        showLogoSvga()
    }

    override fun onPkStart() {
        isShowed = false
    }

    private fun showLogoSvga(){
        if(isShowed) return
        isShowed = true

        // PK info is read when the animation plays, not cached, so it uses the names and avatars
        // current at that moment.
        val pkInfo = CoreFactory.getCore(IChannelPKCore::class.java).channelPkInfo

        // If the layout has no `svga_view`, nothing plays, but `isShowed` is already true.
        svga_view?.apply{
            this.startPlay(pkInfo.lnick, pkInfo.rnick,pkInfo.lhead_url,pkInfo.rhead_url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)

        changeLayoutParam()
    }

    /**
     *  调整 mRootView 距顶部的距离
     */
    private fun changeLayoutParam(){
        val layoutParam = mRootView.layoutParams as RelativeLayout.LayoutParams

        // The margin is `DEFAULT_VIDEO_TOP` minus 104, in dp converted to pixels, plus two thirds
        // of the screen width (4 / 6.0f ≈ 0.667). For example, a 1080 px wide screen adds 720 px.
        layoutParam.topMargin = DimensUtils.dip2pixel(mContext.get(), VideoLayoutConstants.DEFAULT_VIDEO_TOP.toFloat() - 104 ) + (ResolutionUtils.getScreenWidth(mContext.get()  )  * (4/6.0f)).toInt()

        ImmersionBar.getStatusBarHeight(activity)
    }
}
