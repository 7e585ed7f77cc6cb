// Stand-in for Fabric (host), written for this project's calls; not the real code.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
