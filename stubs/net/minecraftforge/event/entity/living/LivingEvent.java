/*
 * The tick event carries only the entity.
 */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Forge's LivingEvent. */
public class LivingEvent {
    public record LivingTickEvent(LivingEntity getEntity) {
    }
}
