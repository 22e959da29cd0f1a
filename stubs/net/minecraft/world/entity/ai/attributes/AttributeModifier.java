/*
 * Carries no UUID or name, unlike Minecraft's.
 */
package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's AttributeModifier. */
public record AttributeModifier(double m_22218_, Operation operation) {
    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
