/*
 * Sends ISS player mana reads and writes to the RZR capability through ManaProxy, so both mods
 * share one mana pool. remap = false targets MagicData's member names as written.
 */
package io.github.velritia.issrzrlink.mixin;

import io.github.velritia.issrzrlink.core.ManaProxy;
import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MagicData.class, remap = false)
public class MagicDataMixin {

    @Shadow
    private ServerPlayer serverPlayer;

    @Shadow
    private boolean isMob;


    @Inject(method = "getMana()F", at = @At(value = "HEAD"), cancellable = true)
    private void redirectGetMana(CallbackInfoReturnable<Float> cir) {
        // This applies only with a server player that is not a mob. Otherwise the original getter
        // runs.
        if (this.serverPlayer != null && !this.isMob) {
            cir.setReturnValue((float) ManaProxy.getMana(this.serverPlayer));
        }
    }
    @Inject(method = "setMana(F)V", at = @At(value = "HEAD"), cancellable = true)
    private void redirectSetMana(float mana, CallbackInfo ci) {
        if (this.serverPlayer != null && !this.isMob) {
            ManaProxy.setMana(this.serverPlayer, mana);
            // Cancelling skips the original setter, so the value goes only to the RZR capability,
            // converted and limited by ManaProxy.setMana.
            ci.cancel();
        }
    }
}
