/*
 * Abstract player that passes its attribute map up.
 */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

/** Stand-in for Minecraft's Player. */
public abstract class Player extends LivingEntity {
    protected Player(AttributeMap attributes) {
        super(attributes);
    }
}
