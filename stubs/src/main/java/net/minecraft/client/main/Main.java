// Stand-in for the game's start: a short client session that does the host's part, loads the mod through the
// stand-in loader, then plays one player action a line from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import net.fabricmc.loader.ModLoader;
import net.minecraft.*;

public final class Main {
    private static final class_4717 suggestor = new class_4717();
    private static class_332 frame;

    /** A player in a multiplayer world, then the mod. */
    public static class_310 start() throws Exception {
        class_310 client = new class_310();
        client.field_1724 = new class_746(new class_634());
        client.field_1724.field_3944.playerList.put(client.field_1724.method_5667(), new class_640());
        client.field_1687.add(client.field_1724);
        frame = new class_332(client.window.width, client.window.height);
        ModLoader.load();
        return client;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        class_310 client = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            act(client, line);
        }
    }

    public static void act(class_310 client, String line) throws Exception {
        class_746 player = client.field_1724;
        class_634 handler = player.field_3944;
        if (line.startsWith("/")) {
            client.field_1755 = new class_437();
            suggestor.text = line.substring(1);
            suggestor.method_23934();
            System.out.println("suggestions: " + String.join(" ", suggestor.suggestions));
            handler.method_45730(suggestor.text);
            client.field_1755 = null;
            return;
        }
        String[] words = line.split(" ");
        switch (words[0]) {
            case "hold" -> {
                player.mainHand = new class_1799(words[1].equals("air") ? null : new class_1792(words[1]));
                Map<String, Integer> levels = new LinkedHashMap<>();
                for (int i = 2; i < words.length; i++) {
                    String[] level = words[i].split("=");
                    levels.put(level[0], Integer.parseInt(level[1]));
                }
                player.mainHand.components.put(class_9334.field_49633, new class_9304(levels));
            }
            case "ping" -> handler.method_2871(player.method_5667()).latency = Integer.parseInt(words[1]);
            case "press", "release" -> (words[1].equals("use") ? client.field_1690.field_1904 : client.field_1690.field_1886).pressed = words[0].equals("press");
            case "mob" -> {
                class_1309 mob = new class_1309();
                mob.x = player.x + Double.parseDouble(words[1]);
                client.field_1687.add(mob);
                client.field_1765 = new class_3966(mob);
            }
            case "damage" -> handler.method_49034(new class_8143((words.length > 1 ? player : ((class_3966) client.field_1765).method_17782()).method_5628()));
            case "shield" -> handler.method_11146(new class_2767(new class_6880<>(new class_3414(new class_2960("minecraft", "item.shield.block")))));
            case "wait" -> {
                for (int i = 0; i < Integer.parseInt(words[1]) / 50; i++) {
                    Thread.sleep(50);
                    handler.method_18784();
                    frame = new class_332(client.window.width, client.window.height);
                    client.field_1705.method_1736(frame, new class_9779());
                }
            }
            case "frame" -> ImageIO.write(frame.image, "png", new File(words[1]));
            default -> System.out.println("unknown action: " + line);
        }
    }
}
