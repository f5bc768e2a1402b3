/*
 * Shows win, loss or draw panels for the left and right sides when a PK ends. The panels are
 * hidden at PK start and while the PK runs. At PK start it also asks the gift core for cross-PK
 * gift info for the current channel. Once the views are found, it sizes the panel area to two
 * thirds of the screen width and places it at the default video top. For the logged-in anchor it
 * adds the status bar height to that top.
 */
package com.teldafen.mobile.oppo.pk.module

import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.oppo.pk.R
import com.teldafen.mobile.oppo.pk.util.VideoLayoutConstants
import com.teldafen.mobile.oppo.pk.view.SelviVanResultView
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.liveapi.pk.IPkScenenGiftCore
import com.yy.mobile.ui.utils.DimensUtils
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.mobilelive.IMobileLiveCore

/**
 * oppo 跨频道pk 的 pk结果模块
 */
class SelviVanResultModule : LayoutModule() {

    companion object {
        private const val TAG = "SelviVanResultModule"
    }

    /**
     * Both panels are public and may be null. Each is told its side once, in `onViewCreated`,
     * before any result is shown.
     */
    var leftResult : SelviVanResultView? = null
    var rightResult : SelviVanResultView? = null

    override fun onViewAttach(): Int {
        return R.id.module_pk_result
    }

    override fun onGetLayoutResId() = R.layout.op_module_pk_result

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        leftResult = view.findViewById(R.id.left_result)
        leftResult?.position = SelviVanResultView.Position.LEFT
        rightResult = view.findViewById(R.id.right_result)
        rightResult?.position = SelviVanResultView.Position.RIGHT

        // Runs after `super.onViewCreated`, which must already have provided `mRootView` and its
        // layout params.
        updateLayoutParam()
    }

    override fun onPkStart() {
        // pk 开始的时候隐藏
        mRootView.visibility = View.INVISIBLE

        val channelLinkCore = CoreFactory.getCore(IChannelLinkCore::class.java)
        val currentChannelInfo = channelLinkCore.currentChannelInfo

        // Extra request parameters: `issupport` is always sent as "1" with the channel's `topSid`
        // and `subSid`.
        val extend = HashMap<String, String>()
        extend["issupport"] = "1"

        //pk 开始，请求礼物信息
        val pkScenenGiftCore = CoreFactory.getCore(IPkScenenGiftCore::class.java)
        // Fires on every PK start, using the channel info from the link core at that moment.
        pkScenenGiftCore.reqPCrossPKArGiftInfo(currentChannelInfo.topSid, currentChannelInfo.subSid, extend)
    }

    override fun onPkGoing() {
        // pk 过程中不显示
        mRootView.visibility = View.INVISIBLE
    }

    override fun onPkEnd() {
        // pk 结束，更新视图
        updateView()
    }

    /**
     * 更新左右的pk结果面板，显示结果
     */
    protected fun updateView() {
        //更新视图
        mRootView.visibility = View.VISIBLE

        val pkInfo =
            ICoreManagerBase.getCore(IChannelPKCore::class.java).channelPkInfo

        // Compares the left and right PK values directly. For example, `lnum` 120 against `rnum`
        // 80 selects `leftWin`, and 80 against 80 selects `sameScore`.
        val leftPKNum = pkInfo.lnum
        val rightPKNum = pkInfo.rnum
        when {
            leftPKNum > rightPKNum -> {
                leftWin()
            }
            leftPKNum < rightPKNum -> {
                rightWin()
            }
            else -> {
                sameScore()
            }
        }
    }

    /**
     * Every outcome helper sets both panels, so the two sides always show matching results (one
     * win and one loss, or two draws).
     */
    private fun leftWin(){
        leftResult?.showResult(SelviVanResultView.PKResult.WIN)
        rightResult?.showResult(SelviVanResultView.PKResult.LOST)
    }
    private fun rightWin(){
        rightResult?.showResult(SelviVanResultView.PKResult.WIN)
        leftResult?.showResult(SelviVanResultView.PKResult.LOST)
    }
    private fun sameScore(){
        rightResult?.showResult(SelviVanResultView.PKResult.SAMESCORE)
        leftResult?.showResult(SelviVanResultView.PKResult.SAMESCORE)
    }


    private fun updateLayoutParam(){
        // 高度
        val layoutParam = mRootView.layoutParams as RelativeLayout.LayoutParams
        // The height is two thirds of the screen width; for a 1080 px wide screen that is 720 px.
        layoutParam.height = (ResolutionUtils.getScreenWidth(mContext.get()  )  * (4/6.0f)).toInt()
        // top 位置
        var top = DimensUtils.dip2pixel(mContext.get(), VideoLayoutConstants.DEFAULT_VIDEO_TOP)
        // Only the live anchor's layout adds the status bar height, which pushes the panels down
        // by that amount.
        if(CoreFactory.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive){
            top += ImmersionBar.getStatusBarHeight(activity)
        }
        layoutParam.topMargin = top
        // The edited params are assigned back so the new height and margin are applied.
        mRootView.layoutParams = layoutParam
    }

}
