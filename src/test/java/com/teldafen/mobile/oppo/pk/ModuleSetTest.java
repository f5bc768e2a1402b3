/*
 * The module set is checked from three sides. The first is the getter the host finds by the
 * "selvivan" key. The second compares the class names it lists with the modules a real screen
 * creates. The third covers every other list that ModuleFactory offers.
 */
package com.teldafen.mobile.oppo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldafen.mobile.oppo.pk.module.SelviVanGiftIconModule;
import com.yy.mobile.channelpk.ui.module.PKGiftIconModule;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.channelpk.ui.module.base.PKScreen;
import com.yy.mobile.channelpk.ui.pkproxy.IPKViewProxyGetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selvivan.ModuleConstant;
import selvivan.ModuleFactory;

@RunWith(RobolectricTestRunner.class)
public class ModuleSetTest {

    @Test
    public void dartsFactoryGivesOneGetterWhoseNamesCreateTheModules() throws Exception {
        IPKViewProxyGetter getter = PKScreen.findViewProxyGetter("selvivan");
        assertTrue(getter instanceof SelviVanViewProxyGetter);
        // A second lookup gives the same instance, so the getter is created once and kept.
        assertSame(getter, PKScreen.findViewProxyGetter("selvivan"));
        List<String> names = Arrays.asList(ModuleConstant.SelviVanLogoSvgaModule,
                ModuleConstant.SelviVanResultModule, ModuleConstant.SelviVanBarModule,
                ModuleConstant.SelviVanGiftIconModule, ModuleConstant.SelviVanFocusModule,
                ModuleConstant.SelviVanTitleModule);
        assertEquals(names, getter.addOppoModule());
        assertTrue(getter.removeOppoModule().isEmpty());

        try (PkHost host = new PkHost()) {
            List<String> created = new ArrayList<>();
            // Class names from getName() are compared with the list in order, so each
            // ModuleConstant has to be a fully qualified class name. The add list's order must
            // also match the order in which the screen creates its modules.
            for (LayoutModule module : host.open().modules) {
                created.add(module.getClass().getName());
            }
            assertEquals(names, created);
        }
    }

    @Test
    public void everyOtherListIsANewEmptyListOnEachCall() throws Exception {
        // Reflection picks up every declared method returning List. Each one has to take no
        // arguments and be accessible, or invoke throws, and it has to return a fresh empty list
        // on every call.
        for (Method method : ModuleFactory.class.getDeclaredMethods()) {
            if (method.getReturnType() == List.class && !method.getName().equals("addOppoModule")) {
                List<?> first = (List<?>) method.invoke(ModuleFactory.INSTANCE);
                assertTrue(method.getName(), first.isEmpty());
                assertNotSame(method.getName(), first, method.invoke(ModuleFactory.INSTANCE));
            }
        }
    }

    @Test
    public void hostAttachesTheGiftIconModule() throws Exception {
        try (PkHost host = new PkHost()) {
            PKScreen screen = host.open();
            assertTrue(screen.module(SelviVanGiftIconModule.class) != null);
            ViewGroup container = screen.layout.findViewById(PKGiftIconModule.ID);
            assertTrue(container.getChildAt(0) instanceof ImageView);
            // isShown is true only when the container and all its ancestors are visible.
            assertTrue(container.isShown());
        }
    }
}
