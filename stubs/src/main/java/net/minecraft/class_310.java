// Stand-in for Minecraft's MinecraftClient: plain fields that the session fills.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_329 field_1705 = new class_329();
    public class_638 field_1687 = new class_638();
    public class_315 field_1690 = new class_315();
    public class_239 field_1765;
    public class_437 field_1755;
    public boolean singleplayer;
    public class_1041 window = new class_1041();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1542() {
        return singleplayer;
    }

    public class_1041 method_22683() {
        return window;
    }
}
