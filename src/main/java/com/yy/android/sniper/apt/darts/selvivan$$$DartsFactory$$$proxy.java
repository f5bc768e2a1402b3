/*
 * Registers a lookup from the IPKViewProxyGetter interface to a SelviVanViewProxyGetter. The
 * constructor runs init to fill the instance map with one Darts entry whose callback returns a
 * lazily created, shared getter, and getDartsMap hands out that map.
 */
package com.yy.android.sniper.apt.darts;

import com.teldafen.mobile.oppo.pk.SelviVanViewProxyGetter;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.channelpk.ui.pkproxy.IPKViewProxyGetter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册意图映射关系的工厂类
 */

public final class selvivan$$$DartsFactory$$$proxy implements DartsFactory {

    private Map<Class, Darts> mDartsMap;

    private List<Darts> mDartsList;

    public selvivan$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<Class, Darts>();
        // Each lookup of IPKViewProxyGetter goes through the holder below, so all callers share
        // one SelviVanViewProxyGetter.
        Darts dart0 = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getSelviVanViewProxyGetterInstance();
            }
        });
        mDartsMap.put(IPKViewProxyGetter.class, dart0);
    }

    /**
     * Builds and returns a new, empty map on each call; nothing is registered here, unlike the
     * instance map filled by init.
     */
    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> mDartsMap = new HashMap<Class, Darts>();
        //生成静态方法，无需继承DartsFactory
        return mDartsMap;
    }

    /**
     * 获取具体映射map构造体，接口类->映射接口的获取方式
     */
    @Override
    public Map<Class, Darts> getDartsMap() {
        // Returns the live field rather than a copy, so a caller that changes it changes later
        // lookups through this factory.
        return mDartsMap;
    }

    @Override
    public String getDartsFactoryName() {
        return "selvivan$$$DartsFactory$$$proxy";
    }

    public static SelviVanViewProxyGetter getSelviVanViewProxyGetterInstance() {
        return SelviVanViewProxyGetterDartsInnerInstance.instance;
    }

    /**
     * The JVM initializes this holder class, creating the instance, only when
     * getSelviVanViewProxyGetterInstance first reads it, and class initialization runs once even
     * with concurrent callers.
     */
    private static class SelviVanViewProxyGetterDartsInnerInstance {
        private static final SelviVanViewProxyGetter instance = new SelviVanViewProxyGetter();
    }
    
}
