// Stand-in for Minecraft's GameOptions: the use and attack keys.
package net.minecraft;

public class class_315 {
    public final class_304 field_1904 = new class_304(), field_1886 = new class_304();
}
