package com.yy.mobile.channelpk.ui.module.base;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.channelpk.ui.pkproxy.IPKViewProxyGetter;
import com.yy.mobile.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's PK screen (not served by any registry). It finds a plug-in's darts
 * factory by class name, takes its IPKViewProxyGetter, creates the modules that it names for the
 * Oppo screen by class name, attaches them to a RelativeLayout in the Activity and passes the
 * PK's phases, orientation changes and destroy on to every module.
 */
public class PKScreen {

    public final RelativeLayout layout;
    public final List<LayoutModule> modules = new ArrayList<>();

    public PKScreen(Activity activity, String plugin) throws ReflectiveOperationException {
        BasicConfig.getInstance().setAppContext(activity.getApplicationContext());
        layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        IPKViewProxyGetter getter = findViewProxyGetter(plugin);
        List<String> removed = getter.removeOppoModule();
        for (String name : getter.addOppoModule()) {
            if (!removed.contains(name)) {
                LayoutModule module = (LayoutModule) Class.forName(name).getDeclaredConstructor().newInstance();
                module.attach(activity, layout);
                modules.add(module);
            }
        }
    }

    public static IPKViewProxyGetter findViewProxyGetter(String plugin) throws ReflectiveOperationException {
        String name = "com.yy.android.sniper.apt.darts." + plugin + "$$$DartsFactory$$$proxy";
        DartsFactory factory = (DartsFactory) Class.forName(name).getDeclaredConstructor().newInstance();
        return (IPKViewProxyGetter) factory.getDartsMap().get(IPKViewProxyGetter.class).getImpl();
    }

    public <T> T module(Class<T> cls) {
        for (LayoutModule module : modules) {
            if (cls.isInstance(module)) {
                return cls.cast(module);
            }
        }
        return null;
    }

    public void pkStart() {
        modules.forEach(LayoutModule::onPkStart);
    }

    public void pkGoing() {
        modules.forEach(LayoutModule::onPkGoing);
    }

    public void pkEnd() {
        modules.forEach(LayoutModule::onPkEnd);
    }

    public void orientationChanged(boolean isLandscape) {
        modules.forEach(module -> module.onOrientationChanged(isLandscape));
    }

    public void close() {
        modules.forEach(LayoutModule::onDestroy);
    }
}
