// Stand-in for Minecraft's EntityDamageS2CPacket.
package net.minecraft;

public record class_8143(int comp_1267) {}
