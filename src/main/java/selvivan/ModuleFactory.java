/*
 * Supplies lists of module class names, with one add method and one remove method per mode. Each
 * call builds and returns a new ArrayList, so a caller may modify the result without affecting
 * other calls. Only addOppoModule returns any entries; every other method returns an empty list.
 */
package selvivan;

import java.util.ArrayList;
import java.util.List;

public enum ModuleFactory {
    /**
     * As an enum constant, INSTANCE is created exactly once, when the enum class initializes.
     */
    INSTANCE;

    /**
     * @return 普通模块集合
     */
    public List<String> addNorModule() {
        // Nothing is added, so the normal-mode add list has size zero.
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return MVP模块集合
     */
    public List<String> addMvpModule() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return RankVersion1模块集合
     */
    public List<String> addRankVersion1Module() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return RankVersion2模块集合
     */
    public List<String> addRankVersion2Module() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return New模块集合
     */
    public List<String> addNewModule() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return Revenge模块集合
     */
    public List<String> addRevengeModule() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return Oppo模块集合
     */
    public List<String> addOppoModule() {
        // The insertion order below is the list order: logo, result, bar, gift icon, focus, title.
        // A caller that loads modules by iterating this list sees them in that order.
        List<String> moduleMap = new ArrayList<>();
        
        moduleMap.add(ModuleConstant.SelviVanLogoSvgaModule);
        
        moduleMap.add(ModuleConstant.SelviVanResultModule);
        
        moduleMap.add(ModuleConstant.SelviVanBarModule);
        
        moduleMap.add(ModuleConstant.SelviVanGiftIconModule);
        
        moduleMap.add(ModuleConstant.SelviVanFocusModule);
        
        moduleMap.add(ModuleConstant.SelviVanTitleModule);
        
        return moduleMap;
    }

    /**
     * @return removeNor模块集合
     */
    public List<String> removeNorModule() {
        // Nothing is listed for removal in normal mode; an empty list rather than null is
        // returned, so callers can iterate without a null check.
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return removeMvp模块集合
     */
    public List<String> removeMvpModule() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return removeRankVersion1模块集合
     */
    public List<String> removeRankVersion1Module() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return removeRankVersion2模块集合
     */
    public List<String> removeRankVersion2Module() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return removeNew模块集合
     */
    public List<String> removeNewModule() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return removeRevenge模块集合
     */
    public List<String> removeRevengeModule() {
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

    /**
     * @return removeOppo模块集合
     */
    public List<String> removeOppoModule() {
        // The Oppo remove list is empty, so none of the six modules added by addOppoModule is
        // listed for removal.
        List<String> moduleMap = new ArrayList<>();
        return moduleMap;
    }

}
