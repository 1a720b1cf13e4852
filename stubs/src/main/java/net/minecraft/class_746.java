// Stand-in for Minecraft's ClientPlayerEntity: chat messages are printed without colour codes.
package net.minecraft;

public class class_746 extends class_1309 {
    public final class_634 field_3944;

    public class_746(class_634 networkHandler) {
        field_3944 = networkHandler;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println(message.toString().replaceAll("§.", ""));
    }
}
