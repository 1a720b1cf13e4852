/*
 * After the game's HUD renders, prints a throttled chat warning when the field_1886 key goes down
 * with a lunge spear before the estimated cooldown ends, and draws a capsule at screen centre
 * whose rows vanish from the top as the cooldown elapses.
 */
package com.sysalor.mixin;

import com.sysalor.DschClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {

    @Unique
    private static long lastSpamLogTime = 0;

    @Unique
    private static boolean wasLkmPressedLastFrame = false;

    @Inject(method = "method_1736", at = @At("TAIL"))
    private void renderSpearCooldownArc(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;

        boolean isLkmCurrentlyPressed = client.field_1690.field_1886.method_1434();

        if (DschClient.chatEnabled && client.field_1755 == null) {
            // Compared with the previous frame's state, so this fires only on the frame the
            // attack key goes down.
            if (isLkmCurrentlyPressed && !wasLkmPressedLastFrame) {
                class_1799 handItem = client.field_1724.method_6047();
                if (!handItem.method_7960() && handItem.method_7909().toString().toLowerCase().contains("spear")) {
                    var enchantsComponent = handItem.method_58694(class_9334.field_49633);

                    boolean hasDashEnchant = false;
                    if (enchantsComponent != null) {
                        String enchantsText = enchantsComponent.toString().toLowerCase();
                        if (enchantsText.contains("lunge") || enchantsText.contains("рывок")) {
                            hasDashEnchant = true;
                        }
                    }

                    if (hasDashEnchant && DschClient.currentCooldownTicks > 0) {
                        long currentTime = System.currentTimeMillis();
                        long timeLeftMs = DschClient.cooldownEndTime - currentTime;

                        // Example: with the end time 300 ms away the message reports 300 ms; a
                        // second press 150 ms after the last warning prints nothing.
                        if (timeLeftMs > 0 && currentTime - lastSpamLogTime > 200) {
                            lastSpamLogTime = currentTime;
                            client.field_1724.method_7353(class_2561.method_43470("§a[DSCH] Слишком рано! КД сервера завершится через " + timeLeftMs + " мс"), false);
                        }
                    }
                }
            }
        }

        // Updated every frame, even with warnings off, so enabling them while the key is held does
        // not count as a press.
        wasLkmPressedLastFrame = isLkmCurrentlyPressed;

        // A zero duration also returns here, which keeps the division below from dividing by zero.
        if (!DschClient.renderCdArc || DschClient.cdDurationMs <= 0) return;

        long elapsed = System.currentTimeMillis() - DschClient.cdStartTime;
        double progress = (double) elapsed / DschClient.cdDurationMs;

        if (progress >= 1.0) {
            DschClient.renderCdArc = false;
            return;
        }

        int centerX = client.method_22683().method_4486() / 2;
        int centerY = client.method_22683().method_4502() / 2;

        int radiusX = 14;
        int radiusY = 18;

        // Rows above the cutoff disappear as the cooldown runs out
        int yCutoff = -radiusY + (int) (progress * (radiusY * 2));

        // Grey for a shield-block hit, red for a damage hit, both with alpha 0xCC.
        int capsuleColor = DschClient.isShieldHit ? 0xCC888888 : 0xCCFF0000;

        for (int localY = -radiusY; localY <= radiusY; localY++) {
            if (localY < yCutoff) continue;

            double ratio = (double) localY / radiusY;
            double halfWidthFactorSquared = 1.0 - ratio * ratio;
            if (halfWidthFactorSquared < 0) halfWidthFactorSquared = 0;

            // For localY 9, ratio 0.5 gives sqrt(0.75) ≈ 0.866 and localX 12.
            int localX = (int) (radiusX * Math.sqrt(halfWidthFactorSquared));

            // Rows with |localY| above 14, near the top and bottom where the outline is steep, are
            // 2 pixels wide.
            int thickness = (Math.abs(localY) > radiusY - 4) ? 2 : 1;

            // Each row fills two one-pixel-high rectangles mirrored about the centre: one right of
            // +localX, one left of -localX.
            context.method_25294(centerX + localX, centerY + localY, centerX + localX + thickness, centerY + localY + 1, capsuleColor);
            context.method_25294(centerX - localX - thickness, centerY + localY, centerX - localX, centerY + localY + 1, capsuleColor);
        }
    }
}
