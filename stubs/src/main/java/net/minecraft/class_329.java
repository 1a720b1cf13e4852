// Stand-in for Minecraft's InGameHud: draws the host's crosshair, then the mixins' TAIL runs.
package net.minecraft;

import org.spongepowered.asm.mixin.Mixins;

public class class_329 {
    private final class_338 chatHud = new class_338();

    public class_338 method_1743() {
        return chatHud;
    }

    public void method_1736(class_332 context, class_9779 tickCounter) {
        Mixins.run(this, "method_1736", () -> {
            class_1041 window = class_310.method_1551().method_22683();
            int x = window.method_4486() / 2, y = window.method_4502() / 2;
            context.method_25294(x - 4, y, x + 5, y + 1, -1);
            context.method_25294(x, y - 4, x + 1, y + 5, -1);
        }, context, tickCounter);
    }
}
