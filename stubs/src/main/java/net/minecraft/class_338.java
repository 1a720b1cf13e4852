// Stand-in for Minecraft's ChatHud.
package net.minecraft;

public class class_338 {
    /** The chat screen is the only screen the session opens. */
    public boolean method_1819() {
        return class_310.method_1551().field_1755 != null;
    }
}
