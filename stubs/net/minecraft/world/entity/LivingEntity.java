/*
 * Living entity over a given attribute map; its capabilities sit in a public map, which
 * getCapability wraps and leaves empty where a capability is absent.
 */
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/** Stand-in for Minecraft's LivingEntity, with the capabilities that Forge attaches to it. */
public class LivingEntity {
    /** tickCount */
    public int f_19797_;
    /** attributes */
    private final AttributeMap f_20943_;
    public final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public LivingEntity(AttributeMap attributes) {
        this.f_20943_ = attributes;
    }

    /** getAttributes */
    public AttributeMap m_21204_() {
        return f_20943_;
    }

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) {
        return m_21204_().m_22146_(attribute);
    }

    /** getAttributeValue, from the map as in the game */
    public double m_21133_(Attribute attribute) {
        return f_20943_.m_22146_(attribute).m_22135_();
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return new LazyOptional<>((T) capabilities.get(capability));
    }
}
