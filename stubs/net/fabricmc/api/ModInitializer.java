// Stand-in for Fabric's entrypoint type: the loader calls onInitialize on each main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {

    void onInitialize();
}
