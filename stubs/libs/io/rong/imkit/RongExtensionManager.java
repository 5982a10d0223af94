package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongIM's RongExtensionManager: the registered extension modules whose plugins
 * chat screens show. It starts with one DefaultExtensionModule.
 */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the module after those registered before; registering it twice changes nothing.
     */
    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    /**
     * A copy of the registered modules, in order.
     */
    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }
}
