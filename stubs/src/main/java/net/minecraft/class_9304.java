// Stand-in for Minecraft's ItemEnchantmentsComponent: enchantment ids and their levels.
package net.minecraft;

import java.util.Map;

public record class_9304(Map<String, Integer> levels) {}
