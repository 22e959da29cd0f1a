/*
 * Each supplier returns one fixed attribute instance.
 */
package net.mayoi.radiationzonereborn.init;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

/** Stand-in for RZR's attributes; defaults (20 and 1) and range (0 to 1000000) are its own. */
public class RadiationZoneRebornModAttributes {
    private static final Attribute MAX_SUMMON_MANA_ATTRIBUTE = new Attribute("RZR max summon mana", 20, 1000000);
    private static final Attribute MANA_REGENERATION_ATTRIBUTE = new Attribute("RZR mana regeneration", 1, 1000000);
    public static final Supplier<Attribute> MAX_SUMMON_MANA = () -> MAX_SUMMON_MANA_ATTRIBUTE;
    public static final Supplier<Attribute> MANA_REGENERATION = () -> MANA_REGENERATION_ATTRIBUTE;
}
