/*
 * Hooks the client network handler to run the /dsch commands locally and to time the spear's lunge
 * cooldown. Commands starting with dsch are handled and cancelled before sending. A shield-block
 * sound or damage packet received while a key is held with a lunge-enchanted spear calls
 * triggerSpearCooldown, which turns the configured cooldown minus ping into ticks and arc timing;
 * each network tick counts down and, at zero, opens the dash window and beeps.
 */
package com.sysalor.mixin;

import com.sysalor.DschClient;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2767;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_8143;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientConnectionMixin {

    /**
     * The command text is trimmed and lowercased for matching; branches match by prefix, and a
     * cancelled command is not sent to the server.
     */
    @Inject(method = "method_45730", at = @At("HEAD"), cancellable = true)
    private void onSendChatCommandToServer(String command, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;

        String rawCommand = command.trim().toLowerCase();

        if (rawCommand.startsWith("dsch vector")) {
            DschClient.vectorEnabled = !DschClient.vectorEnabled;
            // Turning the vector off also hides an arc already being drawn.
            if (!DschClient.vectorEnabled) DschClient.renderCdArc = false;
            client.field_1724.method_7353(class_2561.method_43470("§6[DSCH] Векторный прицел теперь: " + (DschClient.vectorEnabled ? "§aВКЛ" : "§cВЫКЛ")), false);
            ci.cancel();
        } else if (rawCommand.startsWith("dsch sound")) {
            DschClient.soundEnabled = !DschClient.soundEnabled;
            client.field_1724.method_7353(class_2561.method_43470("§6[DSCH] Звуки фиксации теперь: " + (DschClient.soundEnabled ? "§aВКЛ" : "§cВЫКЛ")), false);
            ci.cancel();
        } else if (rawCommand.startsWith("dsch chat")) {
            DschClient.chatEnabled = !DschClient.chatEnabled;
            client.field_1724.method_7353(class_2561.method_43470("§6[DSCH] Уведомления о раннем дэше теперь: " + (DschClient.chatEnabled ? "§aВКЛ" : "§cВЫКЛ")), false);
            ci.cancel();
        } else if (rawCommand.startsWith("dsch cd ")) {
            try {
                // For "dsch cd 750", indexOf finds "cd " at 5 and the substring from 8 is "750".
                String valueStr = command.substring(command.toLowerCase().indexOf("cd ") + 3).trim();
                int ms = Integer.parseInt(valueStr);
                if (ms >= 0) {
                    DschClient.customServerCdMs = ms;
                    client.field_1724.method_7353(class_2561.method_43470("§6[DSCH] Установлено КД сервера: §b" + ms + " мс"), false);
                } else {
                    client.field_1724.method_7353(class_2561.method_43470("§c[DSCH] Значение КД не может быть отрицательным!"), false);
                }
            } catch (Exception ex) {
                client.field_1724.method_7353(class_2561.method_43470("§c[DSCH] Ошибка! Используйте: /dsch cd [число в мс]"), false);
            }
            ci.cancel();
        }
    }

    @Inject(method = "method_18784", at = @At("HEAD"))
    private void onNetworkTick(CallbackInfo ci) {
        // Decrements once per call; the window opens on the call that takes the counter from 1 to
        // 0, so it runs once per cooldown.
        if (DschClient.currentCooldownTicks > 0) {
            DschClient.currentCooldownTicks--;

            if (DschClient.currentCooldownTicks == 0) {
                DschClient.renderCdArc = false;
                DschClient.isDashWindowActive = true;
                DschClient.cooldownFinishedTime = System.currentTimeMillis();

                if (DschClient.soundEnabled) {
                    // A 587 Hz tone for 150 ms; playSingleBeep blocks until the sound has played,
                    // so it runs off the calling thread.
                    new Thread(() -> playSingleBeep(587, 150)).start();
                }
            }
        }
    }

    @Inject(method = "method_11146", at = @At("HEAD"))
    private void onServerSoundPacketReceived(class_2767 packet, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.field_1687 == null) return;

        // Both spellings of the shield block sound id are accepted.
        String soundId = packet.method_11894().comp_349().comp_3319().toString().toLowerCase();

        if (soundId.contains("shield.block") || soundId.contains("shield_block")) {
            // Requires the field_1904 key held and the crosshair target to be an entity; the type
            // check makes the cast below valid.
            if (client.field_1690.field_1904.method_1434()) {
                if (client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1331) {
                    class_1297 hitEntity = ((class_3966) client.field_1765).method_17782();

                    if (hitEntity instanceof class_1309 target) {
                        if (!target.method_5805()) return;

                        class_746 player = client.field_1724;
                        class_1799 mainItem = player.method_6047();
                        // The spear is recognised by its item name containing "spear", and the
                        // enchantment by "lunge" or "рывок" in the component's text.
                        if (mainItem.method_7960() || !mainItem.method_7909().toString().toLowerCase().contains("spear")) return;

                        var enchantsComponent = mainItem.method_58694(class_9334.field_49633);
                        if (enchantsComponent == null) return;

                        String enchantsText = enchantsComponent.toString().toLowerCase();
                        if (enchantsText.contains("lunge") || enchantsText.contains("рывок")) {
                            // Marks a shield hit, which the HUD draws grey instead of red.
                            DschClient.isShieldHit = true;
                            triggerSpearCooldown(client);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Inject(method = "method_49034", at = @At("HEAD"))
    private void onServerDamagePacketReceived(class_8143 packet, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null || client.field_1724 == null) return;
        if (client.method_1542()) return;

        if (!client.field_1690.field_1904.method_1434()) return;

        class_746 player = client.field_1724;
        if (packet.comp_1267() == player.method_5628()) return;

        class_1799 mainItem = player.method_6047();
        if (mainItem.method_7960() || !mainItem.method_7909().toString().toLowerCase().contains("spear")) return;

        var enchantsComponent = mainItem.method_58694(class_9334.field_49633);
        if (enchantsComponent == null) return;

        String enchantsText = enchantsComponent.toString().toLowerCase();
        if (!enchantsText.contains("lunge") && !enchantsText.contains("рывок")) return;

        // The damaged entity is looked up by id in the client world; unknown ids end here.
        class_1297 damagedEntity = client.field_1687.method_8469(packet.comp_1267());
        if (damagedEntity == null) return;

        // Squared distance, compared with 81 (9 squared) to avoid a square root.
        double distanceSq = player.method_5858(damagedEntity);

        // Only count hits within 9 blocks
        if (distanceSq < 81.0) {
            // Damage rather than a shield block, so the HUD draws the arc red.
            DschClient.isShieldHit = false;
            triggerSpearCooldown(client);
        }
    }

    /**
     * Starts a cooldown from now: resets the dash window, reads the player's latency from the
     * player list (0 if absent), and sets the tick countdown, end time and arc timing. Example:
     * 890 ms with 120 ms ping gives 770 ms, ceil(770 / 50) = 16 ticks, end time now + 770.
     */
    @Unique
    private void triggerSpearCooldown(class_310 client) {
        long currentTime = System.currentTimeMillis();

        DschClient.isDashWindowActive = false;
        DschClient.cooldownFinishedTime = 0;

        int ping = 0;
        class_640 networkEntry = client.field_1724.field_3944.method_2871(client.field_1724.method_5667());
        if (networkEntry != null) {
            ping = networkEntry.method_2959();
        }

        // Server cooldown shortened by the current ping
        int calculatedDelayMs = DschClient.customServerCdMs - ping;
        // A ping at or above the cooldown gives 0 ms; the countdown still lasts one tick, while
        // the arc is not enabled because its duration is 0.
        if (calculatedDelayMs < 0) calculatedDelayMs = 0;

        int delayTicks = (int) Math.ceil(calculatedDelayMs / 50.0);
        if (delayTicks < 1) delayTicks = 1;

        DschClient.currentCooldownTicks = delayTicks;
        DschClient.cooldownEndTime = currentTime + calculatedDelayMs;

        // Arc timing is written only when the vector display is on; otherwise the previous values
        // stay.
        if (DschClient.vectorEnabled) {
            DschClient.cdStartTime = currentTime;
            DschClient.cdDurationMs = calculatedDelayMs;
            DschClient.renderCdArc = calculatedDelayMs > 0;
        }

        if (DschClient.soundEnabled) {
            // An 880 Hz, 80 ms tone marks the hit.
            new Thread(() -> playSingleBeep(880, 80)).start();
        }
    }

    /**
     * Builds msecs * 8 samples, so 150 ms gives 1200, each sin(2π·hz·i/8000) scaled to ±127 as
     * signed little-endian bytes. drain waits until the line has played everything, so the call
     * blocks for about msecs. Errors such as no available audio line are swallowed.
     */
    @Unique
    private static void playSingleBeep(int hz, int msecs) {
        try {
            // 8 kHz, 8-bit mono sine wave
            byte[] buf = new byte[msecs * 8];
            for (int i = 0; i < buf.length; i++) {
                double angle = i / (8000.0 / hz) * 2.0 * Math.PI;
                buf[i] = (byte) (Math.sin(angle) * 127.0);
            }
            AudioFormat af = new AudioFormat(8000, 8, 1, true, false);
            SourceDataLine sdl = AudioSystem.getSourceDataLine(af);
            sdl.open(af);
            sdl.start();
            sdl.write(buf, 0, buf.length);
            sdl.drain();
            sdl.close();
        } catch (Exception ignored) {}
    }
}
