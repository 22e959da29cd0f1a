/*
 * Caches a ratio between the two mods' mana units and two ISS/RZR choices in public static fields
 * that the rest of the mod reads. The values are defined on one ForgeConfigSpec builder and built
 * into SPEC. Each time a ModConfigEvent reaches onLoad, they are copied into the plain fields.
 * Until then the fields hold Java defaults: 0.0 and null.
 */
package io.github.velritia.issrzrlink;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "issrzrlink", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * The range of 0.01 to 100 keeps the later divisor above zero. The default of 3 means 3 ISS
     * mana equal 1 RZR mana.
     */
    private static final ForgeConfigSpec.DoubleValue MANA_CONVERSION_RATIO = BUILDER.comment("Mana Conversion Proportions: x ISS mana = 1 RZR mana")
            .defineInRange("manaConversionRatio", 3, 0.01d, 100d);

    public enum ManaModChoice {
        ISS,
        RZR
    }

    private static final ForgeConfigSpec.EnumValue<ManaModChoice> MANA_REGEN_CHOICE = BUILDER.comment("Which Mod's Mana Regen logic to use")
            .defineEnum("manaRegenChoice", ManaModChoice.ISS);
    private static final ForgeConfigSpec.EnumValue<ManaModChoice> MAX_MANA_BASE_CHOICE = BUILDER.comment("Which Mod's base Max Mana to use")
            .defineEnum("maxManaBaseChoice", ManaModChoice.ISS);

    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static double manaConversionRatio;
    public static ManaModChoice manaRegenChoice;
    public static ManaModChoice maxManaBaseChoice;



    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        manaConversionRatio = MANA_CONVERSION_RATIO.get();
        manaRegenChoice = MANA_REGEN_CHOICE.get();
        maxManaBaseChoice = MAX_MANA_BASE_CHOICE.get();
    }
}
