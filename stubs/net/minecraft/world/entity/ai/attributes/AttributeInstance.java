package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's AttributeInstance: its value is cached until it is marked dirty.
 * m_22116_ and m_22129_ are public, as the mod's access transformer makes them in the game.
 */
public class AttributeInstance {
    private final Attribute attribute;
    private final List<AttributeModifier> modifiers = new ArrayList<>();
    private boolean dirty = true;
    private double cachedValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
    }

    /** getAttribute */
    public Attribute m_22099_() {
        return attribute;
    }

    /** getBaseValue */
    public double m_22115_() {
        return attribute.defaultValue;
    }

    /** addTransientModifier */
    public void m_22118_(AttributeModifier modifier) {
        modifiers.add(modifier);
        m_22129_();
    }

    /** getModifiersOrEmpty */
    public List<AttributeModifier> m_22116_(AttributeModifier.Operation operation) {
        return modifiers.stream().filter(m -> m.operation() == operation).toList();
    }

    /** setDirty */
    public void m_22129_() {
        dirty = true;
    }

    /** getValue */
    public double m_22135_() {
        if (dirty) {
            cachedValue = m_22137_();
            dirty = false;
        }
        return cachedValue;
    }

    /** calculateValue: base plus ADDITION, then MULTIPLY_BASE, then MULTIPLY_TOTAL, then sanitized */
    private double m_22137_() {
        double d0 = m_22115_() + sum(AttributeModifier.Operation.ADDITION);
        double d1 = d0 * (1.0d + sum(AttributeModifier.Operation.MULTIPLY_BASE));
        for (AttributeModifier modifier : m_22116_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
            d1 *= 1.0d + modifier.m_22218_();
        }
        return attribute.m_6740_(d1);
    }

    private double sum(AttributeModifier.Operation operation) {
        return m_22116_(operation).stream().mapToDouble(AttributeModifier::m_22218_).sum();
    }
}
