// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int lastId;
    private final int id = ++lastId;
    private final UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public boolean alive = true;

    public int method_5628() {
        return id;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5805() {
        return alive;
    }
}
