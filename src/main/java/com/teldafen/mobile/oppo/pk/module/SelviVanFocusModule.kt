/*
 * Adds a follow button for the opponent in a PK, but only when the logged-in user is live as the
 * anchor. When the view is created, it asks whether `rightUid` is already followed and sets the
 * button state from the answer. Tapping the button sends a follow request. Both requests run on
 * the io scheduler and report back on the main thread, so toasts and button updates happen on the
 * UI thread. The module also moves the view right of the screen centre for the anchor, and opens
 * the opponent's personal card unless the channel controller takes over.
 */
package com.teldafen.mobile.oppo.pk.module

import android.view.View
import android.widget.RelativeLayout
import com.teldafen.mobile.oppo.pk.R
import com.teldafen.mobile.oppo.pk.core.SelviVanFriendCore
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.channelpk.ui.module.PKFocusModule
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder
import com.yy.mobile.ui.utils.DimensUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.mobilelive.IMobileLiveCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * <p>oppo share PK 关注模块
 */
class SelviVanFocusModule : PKFocusModule() {

    companion object {
        const val TAG = "SelviVanFocusModule"
    }

    override fun onViewAttach(): Int {
        return R.id.module_pk_focus
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        //只有当自己作为主播的时候，才显示关注按钮并查询关注状态
        if (CoreFactory.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive){
            // Visibility is set only in this branch, so viewers keep whatever visibility the
            // parent module gave `mRootView`.
            mRootView.visibility = View.VISIBLE
            guanzhuImageView?.setOnClickListener {
                // A logged-out user only gets a log line; no follow request is sent.
                if (!LoginUtil.isLogined()) {
                    MLog.info(TAG, "isLogined=false")
                    return@setOnClickListener
                }
                SelviVanFriendCore.subscribePK(rightUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action {
                        SingleToastUtil.showToast("关注成功，以后可以和TA进行好友PK")
                        // Calls the same method as a `true` result from `querySubscribe`, so a new
                        // follow and an existing one leave the button in the same state.
                        doOnSubscribed()
                    }, Consumer {
                        // Failures are only logged: no toast is shown and the button state stays
                        // as it was.
                        MLog.error(TAG, "subscribePK error:$it")
                    })
            }
            // Runs once for each view creation, not on every tap; `true` means `rightUid` is
            // already followed.
            SelviVanFriendCore.querySubscribe(rightUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it) {
                        doOnSubscribed()
                    } else {
                        doOnUnSubscribed()
                    }
                }, Consumer {
                    MLog.error(TAG, "querySubscribe error:$it")
                })
        }

    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        // The cast requires the module's parent to be a `RelativeLayout`.
        var focusParams =  mRootView.layoutParams as RelativeLayout.LayoutParams
        // 自己作为主播的时候，调整当前模块距顶部的距离以及距左边的距离
        if (CoreFactory.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive) {
            focusParams.topMargin =
                DimensUtils.dip2pixel(mContext.get(), 165f)
            // The left edge sits 10dp past the screen centre; for example, with `screenWith` 1080
            // this is 540 px plus 10dp in pixels.
            focusParams.leftMargin = screenWith / 2 + ScreenUtil.getInstance().dip2px(10)
        }

        // The params are reassigned even when nothing changed, which also applies the parent
        // class's layout after a rotation.
        mRootView.layoutParams = focusParams
    }

    override fun onShowPersonalCard() {
        //点击头像的交互：未被拦截时，弹出用户卡片
        val channelControllerCore = ICoreManagerBase.getCore<AbsChannelControllerCore>(AbsChannelControllerCore::class.java)
        val isShowVip = false
        // The card opens when there is no channel controller core, or when that core does not
        // intercept for `rightUid`.
        if (channelControllerCore == null || !channelControllerCore.isInterceptShowPersonalCard(rightUid, false, 3, fragmentManager, isShowVip)) {
            PersonalInfoCardBuilder(rightUid).setCanCheckAnchorMicOrder(false).setHasDimBehind(true).show()
        }
    }

}
