/*
 * Replaces how the four linked mana attributes compute their values, so each one also takes in the
 * other mod's modifiers after a unit conversion by Config.manaConversionRatio. LivingEntityMixin
 * attaches an instance of this class to an AttributeInstance, and AttributeInstanceMixin then
 * routes that instance's calculateValue here. Each branch picks a starting value by
 * Config.maxManaBaseChoice, adds ADDITION values, applies MULTIPLY_BASE against that sum, then
 * applies MULTIPLY_TOTAL. This follows vanillaCalculateValue but spans two instances.
 */
package io.github.velritia.issrzrlink.core;

import io.github.velritia.issrzrlink.Config;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.mayoi.radiationzonereborn.init.RadiationZoneRebornModAttributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AttributeInstanceCtx {
    /**
     * attr is the instance whose value is computed; owner is the entity that supplies the partner
     * instance through m_21051_.
     */
    public AttributeInstance attr;
    public LivingEntity owner;

    public AttributeInstanceCtx(AttributeInstance at, LivingEntity owner) {
        this.attr = at;
        this.owner = owner;
    }

    // Computes the value of a linked mana attribute by combining its modifiers with those of the other mod's attribute.
    public double calculateValue() {
        // For ISS regen, the result is m_6740_ of 0 when RZR regen is chosen, so only the RZR
        // regen attribute carries a value.
        if (attr.m_22099_() == AttributeRegistry.MANA_REGEN.get()) {
            if (Config.manaRegenChoice == Config.ManaModChoice.RZR) {
                return attr.m_22099_().m_6740_(0);
            }
            // The partner here is the owner's RZR MAX_SUMMON_MANA instance. Without it, the plain
            // single-instance calculation is used.
            var rzr = owner.m_21051_(RadiationZoneRebornModAttributes.MAX_SUMMON_MANA.get());
            if (rzr == null) return vanillaCalculateValue();
            // The starting value follows maxManaBaseChoice and is taken unscaled from whichever
            // instance is chosen.
            double d0 = (Config.maxManaBaseChoice == Config.ManaModChoice.RZR) ? rzr.m_22115_() : attr.m_22115_();
            for(var modifier : attr.m_22116_(AttributeModifier.Operation.ADDITION)) {
                d0 += modifier.m_22218_();
            }
            // RZR ADDITION amounts are scaled by ratio/2: with ratio 3, an amount of 4 adds 6.
            for(var modifier : rzr.m_22116_(AttributeModifier.Operation.ADDITION)) {
                d0 += modifier.m_22218_() * Config.manaConversionRatio / 2.0d;
            }

            // MULTIPLY_BASE modifiers of both instances each add d0 times their value. With d0 of
            // 10 and two modifiers of 0.5, d1 becomes 20.
            double d1 = d0;
            for(var modifier : attr.m_22116_(AttributeModifier.Operation.MULTIPLY_BASE)) {
                d1 += d0 * modifier.m_22218_();
            }
            for(var modifier : rzr.m_22116_(AttributeModifier.Operation.MULTIPLY_BASE)) {
                d1 += d0 * modifier.m_22218_();
            }

            // MULTIPLY_TOTAL modifiers from both instances compound: factors of 0.5 and 0.2 turn
            // 20 into 20 × 1.5 × 1.2 = 36.
            for(var modifier : attr.m_22116_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
                d1 *= 1.0d + modifier.m_22218_();
            }
            for(var modifier : rzr.m_22116_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
                d1 *= 1.0d + modifier.m_22218_();
            }

            return attr.m_22099_().m_6740_(d1);
        }
        else if (attr.m_22099_() == RadiationZoneRebornModAttributes.MANA_REGENERATION.get()) {
            // This mirrors the ISS regen case: RZR regen yields m_6740_ of 0 when ISS regen is
            // chosen.
            if (Config.manaRegenChoice == Config.ManaModChoice.ISS) {
                return attr.m_22099_().m_6740_(0);
            }
            // The partner is the owner's ISS MAX_MANA instance. If it is absent, only this
            // instance's own modifiers count.
            var iss = owner.m_21051_(AttributeRegistry.MAX_MANA.get());
            if (iss == null) return vanillaCalculateValue();
            double d0 = (Config.maxManaBaseChoice == Config.ManaModChoice.RZR) ? attr.m_22115_() : iss.m_22115_();
            for(var modifier : attr.m_22116_(AttributeModifier.Operation.ADDITION)) {
                d0 += modifier.m_22218_();
            }
            // ISS ADDITION amounts are scaled by 2/ratio, the inverse of the factor above: with
            // ratio 3, an amount of 6 adds 4.
            for(var modifier : iss.m_22116_(AttributeModifier.Operation.ADDITION)) {
                d0 += modifier.m_22218_() * 2d / Config.manaConversionRatio;
            }

            double d1 = d0;
            for(var modifier : attr.m_22116_(AttributeModifier.Operation.MULTIPLY_BASE)) {
                d1 += d0 * modifier.m_22218_();
            }
            for(var modifier : iss.m_22116_(AttributeModifier.Operation.MULTIPLY_BASE)) {
                d1 += d0 * modifier.m_22218_();
            }

            for(var modifier : attr.m_22116_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
                d1 *= 1.0d + modifier.m_22218_();
            }
            for(var modifier : iss.m_22116_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
                d1 *= 1.0d + modifier.m_22218_();
            }

            return attr.m_22099_().m_6740_(d1);
        }
        else if (attr.m_22099_() == AttributeRegistry.MAX_MANA.get()) {
            var rzr = owner.m_21051_(RadiationZoneRebornModAttributes.MAX_SUMMON_MANA.get());
            if (rzr != null) {
                // ISS max mana is the RZR instance's m_22135_() times the ratio, and this
                // instance's own base and modifiers are ignored. With a ratio of 3, an RZR result
                // of 50 gives 150.
                return attr.m_22099_().m_6740_(rzr.m_22135_() * Config.manaConversionRatio);
            }
            else {
                return vanillaCalculateValue();
            }
        }
        else if (attr.m_22099_() == RadiationZoneRebornModAttributes.MAX_SUMMON_MANA.get()) {
            var iss = owner.m_21051_(AttributeRegistry.MAX_MANA.get());
            if (iss == null) return vanillaCalculateValue();

            // This branch works in RZR units. An ISS base is divided by the ratio, so a base of
            // 100 at ratio 4 starts at 25; an RZR choice keeps this instance's base as is.
            double d0 = (Config.maxManaBaseChoice == Config.ManaModChoice.RZR) ? attr.m_22115_() : iss.m_22115_() / Config.manaConversionRatio;
            for(var modifier : attr.m_22116_(AttributeModifier.Operation.ADDITION)) {
                d0 += modifier.m_22218_();
            }
            // ISS ADDITION values are converted the same way, so 30 adds 10 at ratio 3.
            for(var modifier : iss.m_22116_(AttributeModifier.Operation.ADDITION)) {
                d0 += modifier.m_22218_() / Config.manaConversionRatio;
            }

            double d1 = d0;
            for(var modifier : attr.m_22116_(AttributeModifier.Operation.MULTIPLY_BASE)) {
                d1 += d0 * modifier.m_22218_();
            }
            for(var modifier : iss.m_22116_(AttributeModifier.Operation.MULTIPLY_BASE)) {
                d1 += d0 * modifier.m_22218_();
            }

            for(var modifier : attr.m_22116_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
                d1 *= 1.0d + modifier.m_22218_();
            }
            for(var modifier : iss.m_22116_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
                d1 *= 1.0d + modifier.m_22218_();
            }

            return attr.m_22099_().m_6740_(d1);
        }
        else {
            return vanillaCalculateValue();
        }
    }


    /**
     * Single-instance fallback: this instance's m_22115_() plus ADDITION, then MULTIPLY_BASE
     * against that sum, then compounded MULTIPLY_TOTAL. It serves unlinked attributes and owners
     * that lack the partner instance.
     */
    public double vanillaCalculateValue() {
        double d0 = attr.m_22115_();

        for(var modifier : attr.m_22116_(AttributeModifier.Operation.ADDITION)) {
            d0 += modifier.m_22218_();
        }

        double d1 = d0;
        for(var modifier : attr.m_22116_(AttributeModifier.Operation.MULTIPLY_BASE)) {
            d1 += d0 * modifier.m_22218_();
        }

        for(var modifier : attr.m_22116_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
            d1 *= 1.0d + modifier.m_22218_();
        }

        return attr.m_22099_().m_6740_(d1);
    }

}
