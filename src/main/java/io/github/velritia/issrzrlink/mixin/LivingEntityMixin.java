/*
 * Attaches an AttributeInstanceCtx to the four linked mana attribute instances the first time they
 * are looked up through getAttribute on a living entity. The injection runs at HEAD and does not
 * cancel, so getAttribute still returns its normal result, which now carries the context that
 * AttributeInstanceMixin uses.
 */
package io.github.velritia.issrzrlink.mixin;

import io.github.velritia.issrzrlink.core.AttributeInstanceCtx;
import io.github.velritia.issrzrlink.core.IAttributeInstanceMixinAccessor;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.mayoi.radiationzonereborn.init.RadiationZoneRebornModAttributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    @Shadow @Final
    private AttributeMap f_20943_;

    @Shadow
    public abstract AttributeMap m_21204_();

    @Inject(method = "getAttribute", at = @At(value = "HEAD"))
    public void redirectGetAttributeInstance(Attribute attr, CallbackInfoReturnable<AttributeInstance> cir) {
        // Only the ISS and RZR max mana and regen attributes are linked. Any other lookup is left
        // untouched.
        if (attr == RadiationZoneRebornModAttributes.MAX_SUMMON_MANA.get()
                || attr == AttributeRegistry.MAX_MANA.get()
                || attr == RadiationZoneRebornModAttributes.MANA_REGENERATION.get()
                || attr == AttributeRegistry.MANA_REGEN.get()) {
            AttributeInstance ai = m_21204_().m_22146_(attr);
            // The hasCtx test keeps the first context, so later lookups do not replace it. An
            // instance never looked up this way keeps the plain calculation.
            if (ai != null && !((IAttributeInstanceMixinAccessor)ai).issrzrLink$hasCtx()) {
                ((IAttributeInstanceMixinAccessor)ai).issrzrLink$setCtx(new AttributeInstanceCtx(ai, (LivingEntity)(Object)this));
            }
        }
    }
}
