/*
 * Holds the fully qualified class names of the six modules that ModuleFactory.addOppoModule lists,
 * in the same order it adds them.
 */
package selvivan;

public class ModuleConstant {
    
    /**
     * These are plain strings, so renaming or moving a module class is not caught at compile time
     * and must be mirrored here by hand.
     */
    public static final String SelviVanLogoSvgaModule = "com.teldafen.mobile.oppo.pk.module.SelviVanLogoSvgaModule";
    
    public static final String SelviVanResultModule = "com.teldafen.mobile.oppo.pk.module.SelviVanResultModule";
    
    public static final String SelviVanBarModule = "com.teldafen.mobile.oppo.pk.module.SelviVanBarModule";
    
    public static final String SelviVanGiftIconModule = "com.teldafen.mobile.oppo.pk.module.SelviVanGiftIconModule";
    
    public static final String SelviVanFocusModule = "com.teldafen.mobile.oppo.pk.module.SelviVanFocusModule";
    
    public static final String SelviVanTitleModule = "com.teldafen.mobile.oppo.pk.module.SelviVanTitleModule";
    
}
