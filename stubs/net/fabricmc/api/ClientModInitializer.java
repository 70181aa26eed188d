// Stand-in for the Fabric loader's ClientModInitializer: the entrypoint of a client mod.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
