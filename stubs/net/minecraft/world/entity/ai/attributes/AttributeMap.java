package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's AttributeMap: an instance for each attribute the entity was given. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(Attribute... attributes) {
        for (Attribute attribute : attributes) {
            instances.put(attribute, new AttributeInstance(attribute));
        }
    }

    /** hasAttribute */
    public boolean m_22171_(Attribute attribute) {
        return instances.containsKey(attribute);
    }

    /** getInstance, null where absent */
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }
}
