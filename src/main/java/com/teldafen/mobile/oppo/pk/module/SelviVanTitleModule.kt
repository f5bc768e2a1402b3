/*
 * Shows the title bar of a PK session and switches it between ready, PK and end phases as the base
 * class calls onPkStart, onPkGoing and onPkEnd. Each phase restarts a once-per-second countdown
 * from the PK info's ltime. Views are looked up in onViewCreated; before that, the null-safe calls
 * leave views untouched but still start the timer. The shared CompositeDisposable is cleared on
 * every restart, so only one timer runs at a time, and onDestroy clears it as well.
 */
package com.teldafen.mobile.oppo.pk.module

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.oppo.pk.R
import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.mobilelive.IMobileLiveCore
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class SelviVanTitleModule : LayoutModule() {
    private var iv_pk_title_icon: ImageView? = null
    private var tv_title: TextView? = null
    private var tv_count_down: TextView? = null
    private var tv_end_pk: TextView? = null

    private val mDisposables: CompositeDisposable = CompositeDisposable()
    private var countDown = 0

    /**
     * Read anew on each access, so every phase change checks the current login state.
     */
    private val imAnchor: Boolean
        get() = CoreFactory.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive

    override fun onViewAttach(): Int {
        return R.id.module_pk_title
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_module_pk_title
    }

    override fun onPkStart() {
        changeToReady()
    }

    override fun onPkGoing() {
        changeToPK()
    }

    override fun onPkEnd() {
        changeToEnd()
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        if (view != null) {
            initView(view)
        }
        val type = ICoreManagerBase.getCore(
            IChannelPKCore::class.java
        ).channelPkInfo.type
        tv_end_pk?.apply {
            // At creation the end button also depends on the PK type. Later phase changes recheck
            // only the anchor state.
            if (imAnchor && (type == 5 || type == 6)) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        tv_end_pk?.setOnClickListener {
            MLog.info(TAG, "主播主动结束欢乐斗")
            // Asks the core to stop the PK; the module changes phase only when the core's later
            // callbacks arrive.
            CoreFactory.getCore(
                IChannelPKCore::class.java
            ).reqCrossPKstopPk(0)
        }
    }

    fun initView(view: View) {
        iv_pk_title_icon = view.findViewById(R.id.iv_pk_title_icon)
        tv_title = view.findViewById(R.id.tv_title)
        tv_count_down = view.findViewById(R.id.tv_count_down)
        tv_end_pk = view.findViewById(R.id.tv_end_pk)
    }

    /**
     * In the ready phase the end button is hidden for every user, anchors included.
     */
    fun changeToReady() {
        iv_pk_title_icon?.visibility = View.GONE
        tv_title?.visibility = View.VISIBLE
        startCountDown()
        tv_title?.text = "准备阶段"
        tv_end_pk?.visibility = View.GONE
    }

    fun changeToPK() {
        startCountDown()
        iv_pk_title_icon?.visibility = View.VISIBLE
        tv_title?.visibility = View.GONE
        tv_end_pk?.apply {
            if (imAnchor) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    fun changeToEnd() {

        iv_pk_title_icon?.visibility = View.GONE
        tv_title?.visibility = View.VISIBLE
        startCountDown()
        tv_title?.text = "惩罚时间"
        tv_end_pk?.apply {
            if (imAnchor) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun countDownFormat(time: Int): String {
        val num0 = time % 60 % 10
        val num1 = time % 60 / 10
        val num2 = time / 60 % 10
        // Tens digit of the minutes, since 600 seconds make ten minutes.
        val num3 = time / 600 % 10
        // The leading "" makes every + a string join rather than Int addition. The seconds show
        // as mm:ss: 125 shows "02:05".
        return "" + num3 + num2 + ":" + num1 + num0
    }

    private fun startCountDown() {
        // Stops the previous interval before the count is reset, so the old timer cannot keep
        // decrementing the new value.
        mDisposables.clear()
        countDown =
            ICoreManagerBase.getCore(IChannelPKCore::class.java).channelPkInfo.ltime
        tv_count_down?.text=countDownFormat(countDown)
        // Starting from ltime 3, the ticks show 2, 1 and 0. The stream then completes, because
        // takeUntil passes on the matching item before it stops.
        mDisposables.add(Flowable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The count is decremented on the main thread, so a tick of a cleared timer cannot
                // reach it after the reset above.
                countDown--
                countDown
            }
            .takeUntil { integer -> integer == 0 }
            .subscribe(
                {
                    tv_count_down?.text = countDownFormat(it)
                },
                {
                    // Errors are only logged; the display keeps the last value it showed.
                    MLog.error(
                        TAG,
                        "startCountDown error:$it"
                    )
                })
        )
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so no later tick writes to the module's views.
        mDisposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SelviVanTitleModule"
    }
}
