package com.teldafen.mobile.oppo.pk.module

import android.view.View
import com.teldafen.mobile.oppo.pk.R
import com.teldafen.mobile.oppo.pk.view.SelviVanBarView
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnModelChange_Rank_EventArgs
import com.yy.mobile.channelpk.ui.module.PKBarModule.PKBarModule

/**
 * oppo share 跨频道pk 的进度条 模块
 */
class SelviVanBarModule : PKBarModule() {

    override fun onViewAttach(): Int {
        return R.id.module_pk_bar
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_module_pk_bar
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Set after super.onViewCreated so the inherited mPkBarView refers to the SelviVanBarView in
        // this layout.
        mPkBarView = view?.findViewById<SelviVanBarView>(R.id.view_pk_bar)
    }

    /**
     * Overridden without calling super, so rank model changes never reach the bar here.
     */
    override fun onModelChange(eventArgs: ChannelPK_OnModelChange_Rank_EventArgs?) {
    }
}
