package io.redspace.ironsspellbooks.api.registry;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

/** Stand-in for ISS's attributes; defaults (100 and 1) and range (0 to 1000000) are its own. */
public class AttributeRegistry {
    private static final Attribute MAX_MANA_ATTRIBUTE = new Attribute("ISS max mana", 100, 1000000);
    private static final Attribute MANA_REGEN_ATTRIBUTE = new Attribute("ISS mana regen", 1, 1000000);
    public static final Supplier<Attribute> MAX_MANA = () -> MAX_MANA_ATTRIBUTE;
    public static final Supplier<Attribute> MANA_REGEN = () -> MANA_REGEN_ATTRIBUTE;
}
