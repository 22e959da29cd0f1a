package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

/** Stand-in for Minecraft's Attribute, ranged as both mods' attributes are. */
public class Attribute {
    final double defaultValue;
    private final String name;
    private final double max;

    public Attribute(String name, double defaultValue, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.max = max;
    }

    /** sanitizeValue: clamps to 0 to max */
    public double m_6740_(double value) {
        return Mth.m_14008_(value, 0, max);
    }

    @Override
    public String toString() {
        return name;
    }
}
