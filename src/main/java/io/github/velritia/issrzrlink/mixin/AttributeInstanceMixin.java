/*
 * Adds a per-instance context slot to AttributeInstance. Once a context is set, the whole value
 * calculation is handed to it.
 */
package io.github.velritia.issrzrlink.mixin;

import io.github.velritia.issrzrlink.core.AttributeInstanceCtx;
import io.github.velritia.issrzrlink.core.IAttributeInstanceMixinAccessor;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AttributeInstance.class)
public class AttributeInstanceMixin implements IAttributeInstanceMixinAccessor {

    @Unique
    AttributeInstanceCtx issrzrlink$ctx = null;

    public boolean issrzrLink$hasCtx() {
        return issrzrlink$ctx != null;
    }

    @Unique
    public void issrzrLink$setCtx(AttributeInstanceCtx ctx) {
        this.issrzrlink$ctx = ctx;
    }

    @Inject(method = "calculateValue", at = @At(value = "HEAD"), cancellable = true)
    private void redirectCalculateValue(CallbackInfoReturnable<Double> cir) {
        // Calling setReturnValue on this cancellable HEAD injection skips the original body, so
        // the context's result is returned as is.
        if (issrzrlink$ctx != null) {
            cir.setReturnValue(issrzrlink$ctx.calculateValue());
        }
    }

}
