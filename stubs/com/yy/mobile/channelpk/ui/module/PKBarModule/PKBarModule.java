package com.yy.mobile.channelpk.ui.module.PKBarModule;

import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnModelChange_Rank_EventArgs;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.channelpk.ui.view.PkBarView;
import com.yymobile.core.CoreFactory;

/**
 * Stand-in for the host's PK score bar module (not served by any registry): hands the PK's scores
 * to its bar at going, at end and on a rank model change.
 */
public abstract class PKBarModule extends LayoutModule {

    protected PkBarView mPkBarView;

    @Override
    public void onPkGoing() {
        showScores();
    }

    @Override
    public void onPkEnd() {
        showScores();
    }

    public void onModelChange(ChannelPK_OnModelChange_Rank_EventArgs eventArgs) {
        showScores();
    }

    private void showScores() {
        IChannelPKCore.ChannelPkInfo info = CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo();
        if (mPkBarView != null) {
            mPkBarView.setScores(info.lnum, info.rnum);
        }
    }
}
