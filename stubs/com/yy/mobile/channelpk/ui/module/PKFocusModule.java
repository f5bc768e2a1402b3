package com.yy.mobile.channelpk.ui.module;

import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.CoreFactory;

/**
 * Stand-in for the host's PK follow module (not served by any registry): the other anchor's
 * avatar and a follow button, made in code and hidden until a subclass shows them.
 */
public abstract class PKFocusModule extends LayoutModule {

    /** The follow button: selected and grey once followed, orange before. */
    protected ImageView guanzhuImageView;
    protected long rightUid;
    protected int screenWith;
    protected FragmentManager fragmentManager;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        rightUid = CoreFactory.getCore(IChannelPKCore.class).getChannelPkInfo().ruid;
        screenWith = ResolutionUtils.getScreenWidth(activity);
        fragmentManager = activity.getFragmentManager();
        int size = DimensUtils.dip2pixel(activity, 32);
        ImageView avatar = new ImageView(activity);
        avatar.setImageDrawable(new ColorDrawable(0xFF3498DB));
        avatar.setOnClickListener(v -> onShowPersonalCard());
        ((ViewGroup) view).addView(avatar, size, size);
        guanzhuImageView = new ImageView(activity);
        ((ViewGroup) view).addView(guanzhuImageView, size, size);
        doOnUnSubscribed();
        view.setVisibility(View.GONE);
    }

    protected void doOnSubscribed() {
        guanzhuImageView.setSelected(true);
        guanzhuImageView.setImageDrawable(new ColorDrawable(0xFF9E9E9E));
    }

    protected void doOnUnSubscribed() {
        guanzhuImageView.setSelected(false);
        guanzhuImageView.setImageDrawable(new ColorDrawable(0xFFFF9800));
    }

    protected void onShowPersonalCard() {
        new PersonalInfoCardBuilder(rightUid).show();
    }
}
