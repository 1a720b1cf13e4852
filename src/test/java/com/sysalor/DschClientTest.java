package com.sysalor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_4717;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the mod as the stand-in session loads it, one player action a line.
 */
class DschClientTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        System.setProperty("javax.sound.sampled.SourceDataLine", Speaker.class.getName());
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        Speaker.BEEPS.clear();
        DschClient.vectorEnabled = true;
        DschClient.soundEnabled = false;
        DschClient.chatEnabled = false;
        DschClient.customServerCdMs = 890;
        DschClient.currentCooldownTicks = 5; // the entrypoint resets it
        client = Main.start();
    }

    private String play(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            Main.act(client, line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Lunge spear in hand, use key held, a mob 3 blocks away under the crosshair. */
    private String armed(String... lines) throws Exception {
        play("hold minecraft:iron_spear minecraft:lunge=1", "press use", "mob 3");
        return play(lines);
    }

    private boolean drawn(int row, int color) throws Exception {
        play("frame target/frame.png");
        BufferedImage image = ImageIO.read(new File("target/frame.png"));
        return IntStream.range(0, image.getWidth()).anyMatch(x -> image.getRGB(x, image.getHeight() / 2 + row) == color);
    }

    private static void assertBeep(int hz) throws InterruptedException {
        assertEquals(hz, Speaker.BEEPS.poll(5, TimeUnit.SECONDS), 5);
    }

    @Test
    void loadCallsTheEntrypointAndAppliesTheMixins() throws Exception {
        assertEquals(0, DschClient.currentCooldownTicks);
        assertEquals("suggestions: dsch\nsent to server: ds\n", play("/ds"));
    }

    @Test
    void vectorTogglesAndHidesTheArc() throws Exception {
        armed("damage");
        assertEquals("suggestions: vector\n[DSCH] Векторный прицел теперь: ВЫКЛ\n", play("/dsch vector"));
        assertFalse(DschClient.renderCdArc);
        assertEquals("suggestions: vector\n[DSCH] Векторный прицел теперь: ВКЛ\n", play("/dsch vector"));
    }

    @Test
    void soundToggles() throws Exception {
        assertEquals("suggestions: sound\n[DSCH] Звуки фиксации теперь: ВКЛ\n", play("/dsch sound"));
        armed("damage");
        assertBeep(880);
        play("/dsch sound", "damage");
        assertNull(Speaker.BEEPS.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    void chatToggles() throws Exception {
        assertEquals("suggestions: chat\n[DSCH] Уведомления о раннем дэше теперь: ВКЛ\n", play("/dsch chat"));
    }

    @Test
    void cdSetsTheServerCooldown() throws Exception {
        assertEquals("suggestions: <890мс>\n[DSCH] Установлено КД сервера: 500 мс\n", play("/dsch cd 500"));
        assertEquals(500, DschClient.customServerCdMs);
    }

    @Test
    void cdRefusesNegativesAndText() throws Exception {
        assertTrue(play("/dsch cd -5").endsWith("\n[DSCH] Значение КД не может быть отрицательным!\n"));
        assertTrue(play("/dsch cd abc").endsWith("\n[DSCH] Ошибка! Используйте: /dsch cd [число в мс]\n"));
        assertEquals(890, DschClient.customServerCdMs);
        assertTrue(play("/say hi").endsWith("\nsent to server: say hi\n"));
    }

    @Test
    void suggestionsNameTheCurrentCooldown() throws Exception {
        assertTrue(play("/dsch ").startsWith("suggestions: vector sound chat cd\n"));
        assertTrue(play("/dsch cd -5").startsWith("suggestions: below 0: -5\n"));
        play("/dsch cd 500");
        assertTrue(play("/dsch cd ").startsWith("suggestions: <500мс>\n"));
    }

    @Test
    void noRebuildWithoutChatFocus() {
        new class_4717().method_23934();
        assertNull(client.field_1724.field_3944.commandDispatcher.getRoot().getChild("dsch"));
    }

    @Test
    void damageStartsTheCooldown() throws Exception {
        DschClient.soundEnabled = true;
        armed("ping 40", "damage");
        assertEquals(17, DschClient.currentCooldownTicks);
        assertTrue(DschClient.renderCdArc);
        assertFalse(DschClient.isShieldHit);
        assertBeep(880);
    }

    @Test
    void damageOutsideTheRulesStartsNothing() throws Exception {
        armed("damage self", "mob 9", "damage", "mob 3", "hold minecraft:iron_spear minecraft:sharpness=1", "damage");
        play("hold minecraft:iron_sword minecraft:lunge=1", "damage", "hold minecraft:iron_spear minecraft:lunge=1", "release use", "damage", "press use");
        client.singleplayer = true;
        play("damage");
        assertEquals(0, DschClient.currentCooldownTicks);
    }

    @Test
    void noArcForAZeroDelayOrWithVectorOff() throws Exception {
        armed("ping 1000", "damage");
        assertEquals(1, DschClient.currentCooldownTicks);
        assertFalse(DschClient.renderCdArc);
        play("ping 0", "/dsch vector", "damage");
        assertEquals(18, DschClient.currentCooldownTicks);
        assertFalse(DschClient.renderCdArc);
    }

    @Test
    void shieldBlockStartsAGreyCooldown() throws Exception {
        armed("ping 40", "shield", "wait 100");
        assertEquals(15, DschClient.currentCooldownTicks);
        assertTrue(drawn(10, 0xCC888888));
        ((class_3966) client.field_1765).method_17782().alive = false;
        play("shield");
        assertEquals(15, DschClient.currentCooldownTicks);
        play("damage");
        assertFalse(DschClient.isShieldHit);
    }

    @Test
    void countdownOpensTheDashWindow() throws Exception {
        DschClient.customServerCdMs = 100;
        armed("damage", "wait 50");
        assertFalse(DschClient.isDashWindowActive);
        DschClient.soundEnabled = DschClient.renderCdArc = true;
        DschClient.cdStartTime = System.currentTimeMillis();
        play("wait 50");
        assertEquals(0, DschClient.currentCooldownTicks);
        assertTrue(DschClient.isDashWindowActive);
        assertFalse(DschClient.renderCdArc);
        assertBeep(587);
    }

    @Test
    void hudCapsuleEmptiesFromTheTop() throws Exception {
        DschClient.customServerCdMs = 1000;
        armed("damage", "wait 300");
        assertTrue(drawn(10, 0xCCFF0000));
        assertFalse(drawn(-10, 0xCCFF0000));
        DschClient.cdStartTime -= 1000;
        play("wait 50");
        assertFalse(DschClient.renderCdArc);
        assertFalse(drawn(10, 0xCCFF0000));
    }

    @Test
    void earlyAttackIsReportedOncePer200Ms() throws Exception {
        armed("damage", "/dsch chat", "hold minecraft:iron_spear", "press attack");
        assertEquals("", play("wait 50"));
        play("hold minecraft:iron_spear minecraft:lunge=1", "release attack", "wait 50", "press attack");
        assertTrue(play("wait 50").matches("\\[DSCH] Слишком рано! КД сервера завершится через \\d+ мс\n"));
        assertEquals("", play("release attack", "wait 50", "press attack", "wait 50", "wait 250"));
    }
}
