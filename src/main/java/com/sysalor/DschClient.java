/*
 * Holds the mod's client state in public static fields shared by the mixins: toggles flipped by
 * the /dsch commands, the server cooldown in milliseconds, and the tick counter, timestamps and
 * flags that hit handlers set, the network tick counts down and the HUD reads; initialization
 * zeroes the timing state.
 */
package com.sysalor;

import net.fabricmc.api.ClientModInitializer;

public class DschClient implements ClientModInitializer {
    public static long cdStartTime = 0;
    public static long cdDurationMs = 0;
    public static boolean renderCdArc = false;

    public static boolean vectorEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean chatEnabled = false;

    public static int customServerCdMs = 890;
    public static int currentCooldownTicks = 0;
    public static long cooldownEndTime = 0;
    public static boolean isDashWindowActive = false;
    public static long cooldownFinishedTime = 0;

    public static boolean isShieldHit = false;

    @Override
    public void onInitializeClient() {
        cdStartTime = 0;
        cdDurationMs = 0;
        renderCdArc = false;
        currentCooldownTicks = 0;
        cooldownEndTime = 0;
        isDashWindowActive = false;
        cooldownFinishedTime = 0;
        isShieldHit = false;
    }
}
