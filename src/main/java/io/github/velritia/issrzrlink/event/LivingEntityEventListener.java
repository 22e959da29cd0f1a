/*
 * Runs on the Forge event bus for every living entity's tick and keeps the two linked max mana
 * attributes refreshed together.
 */
package io.github.velritia.issrzrlink.event;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.Objects;

import net.mayoi.radiationzonereborn.init.RadiationZoneRebornModAttributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "issrzrlink")
public class LivingEntityEventListener {
    // Every 20 ticks, marks both linked max mana attributes dirty so their values are recomputed.
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity le = event.getEntity();
        // The m_22171_ checks on the attribute map make sure both attributes exist before
        // requireNonNull is called. Each linked value is computed from its partner's modifiers, so
        // refreshing both picks up changes made on either side.
        if (le.f_19797_ % 20 == 0 && le.m_21204_().m_22171_(AttributeRegistry.MAX_MANA.get()) && le.m_21204_().m_22171_(RadiationZoneRebornModAttributes.MAX_SUMMON_MANA.get())) {
            Objects.requireNonNull(le.m_21051_(RadiationZoneRebornModAttributes.MAX_SUMMON_MANA.get())).m_22129_();
            Objects.requireNonNull(le.m_21051_(AttributeRegistry.MAX_MANA.get())).m_22129_();
        }
    }
}
