package com.yymobile.core;

import com.yy.mobile.channelpk.coremodule.core.IChannelPKCore;
import com.yy.mobile.liveapi.pk.IPkScenenGiftCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.subscribe.ISubscribeCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Stand-in for the host's cores and the PK, gift, follow and sign-in servers behind them (none is
 * served by any registry): plain state that the example or a test sets; requests are recorded or
 * answered from that state.
 */
public class StubCores implements IChannelPKCore, IMobileLiveCore, IChannelLinkCore,
        IPkScenenGiftCore, ISubscribeCore {

    private static volatile StubCores current = new StubCores();

    public final ChannelPkInfo pkInfo = new ChannelPkInfo();
    public final ChannelInfo channelInfo = new ChannelInfo();
    /** The logged-in user is the anchor of this live. */
    public volatile boolean anchor;
    /** The logged-in user's uid; 0 when nobody is logged in. */
    public volatile long loginUid;
    /** The requests that reached the servers, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The follow server's state: each user's followed uids. */
    private final Map<Long, Set<Long>> followed = new ConcurrentHashMap<>();

    /** Registers a fresh set of stand-in cores, and no others, with CoreFactory. */
    public static StubCores install() {
        current = new StubCores();
        CoreFactory.clear();
        for (Class<?> cls : StubCores.class.getInterfaces()) {
            CoreFactory.registerCore(cls, current);
        }
        return current;
    }

    public static StubCores current() {
        return current;
    }

    @Override
    public ChannelPkInfo getChannelPkInfo() {
        return pkInfo;
    }

    @Override
    public void reqCrossPKstopPk(int reason) {
        requests.add("reqCrossPKstopPk(" + reason + ")");
    }

    @Override
    public boolean isLoginUserMobileLive() {
        return anchor;
    }

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return channelInfo;
    }

    @Override
    public void reqPCrossPKArGiftInfo(long topSid, long subSid, Map<String, String> extend) {
        requests.add("reqPCrossPKArGiftInfo(" + topSid + ", " + subSid + ", " + extend + ")");
    }

    @Override
    public Completable subscribe(long uid) {
        return Completable.fromAction(() -> {
            requests.add("subscribe(" + uid + ")");
            followedByLoginUser().add(uid);
        });
    }

    @Override
    public Single<Boolean> querySubscribe(long uid) {
        return Single.fromCallable(() -> {
            requests.add("querySubscribe(" + uid + ")");
            return followedByLoginUser().contains(uid);
        });
    }

    private Set<Long> followedByLoginUser() {
        if (loginUid == 0) {
            throw new IllegalStateException("not logged in");
        }
        return followed.computeIfAbsent(loginUid, key -> Collections.synchronizedSet(new HashSet<>()));
    }
}
