/*
 * Keeps ISS mana in the RZR player capability. Reads multiply the stored value by the ratio, and
 * writes divide by it.
 */
package io.github.velritia.issrzrlink.core;

import io.github.velritia.issrzrlink.Config;

import net.mayoi.radiationzonereborn.init.RadiationZoneRebornModAttributes;
import net.mayoi.radiationzonereborn.network.RadiationZoneRebornModVariables;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class ManaProxy {

    public static double getMana(Player player) {
        // A player without the capability reads as 0.0.
        return player.getCapability(RadiationZoneRebornModVariables.PLAYER_VARIABLES).resolve().map(v -> {
            return v.Mana * Config.manaConversionRatio;
        }).orElse(0.0);
    }

    public static void setMana(Player player, double value) {
        player.getCapability(RadiationZoneRebornModVariables.PLAYER_VARIABLES).ifPresent(v -> {
            // With a ratio of 3, setting 45 stores 15. Mth.m_14008_ keeps that value between 0.0
            // and getMaxMana, which is in RZR units.
            v.Mana = Mth.m_14008_(value / Config.manaConversionRatio, 0.0, ManaProxy.getMaxMana(player));
            v.markSyncDirty();
        });
    }

    public static double getMaxMana(Player player) {
        return player.m_21133_(RadiationZoneRebornModAttributes.MAX_SUMMON_MANA.get());
    }

}
