/*
 * Client entry point whose initialization does nothing; the mod's shared state is in
 * com.sysalor.DschClient.
 */
package com.sysalor.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DschClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {}
}
