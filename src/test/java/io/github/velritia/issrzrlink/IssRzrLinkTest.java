/*
 * Exercises the mod against the host in stubs. Before each test, start builds the mod and loads a
 * config through Example.loadConfig, which posts a ModConfigEvent to Config. Config values are
 * static, so start resets them to ratio 3, with ISS chosen for both regen and max base. Tests add
 * transient modifiers and check the linked ISS and RZR attribute values and the MagicData mana.
 * Ticks go through Example.post on the FORGE bus, and some linked values change only on a tick.
 */
package io.github.velritia.issrzrlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import host.Example;
import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.mayoi.radiationzonereborn.network.RadiationZoneRebornModVariables.PlayerVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IssRzrLinkTest {
    static final Attribute ISS_MAX = Example.MANA_ATTRIBUTES[0];
    static final Attribute ISS_REGEN = Example.MANA_ATTRIBUTES[1];
    static final Attribute RZR_MAX = Example.MANA_ATTRIBUTES[2];
    static final Attribute RZR_REGEN = Example.MANA_ATTRIBUTES[3];

    @BeforeEach
    void start() throws Exception {
        new IssRzrLink();
        config(3, "ISS", "ISS");
    }

    /**
     * Loading posts a ModConfigEvent, so Config's static fields already hold these entries when
     * this returns.
     */
    static void config(Object ratio, String regen, String base) throws Exception {
        var config = com.electronwill.nightconfig.core.Config.inMemory();
        config.set("manaConversionRatio", ratio);
        config.set("manaRegenChoice", regen);
        config.set("maxManaBaseChoice", base);
        Example.loadConfig(config);
    }

    static double value(LivingEntity entity, Attribute attribute) {
        return entity.m_21051_(attribute).m_22135_();
    }

    static void tick(LivingEntity entity, int tickCount) throws Exception {
        // The tick count is set before posting so the listener sees it; 0, 20 and 40 are expected
        // to refresh, and 19 is not.
        entity.f_19797_ = tickCount;
        Example.post(Bus.FORGE, new LivingTickEvent(entity));
    }

    static void add(LivingEntity entity, Attribute attribute, double amount, Operation operation) {
        entity.m_21051_(attribute).m_22118_(new AttributeModifier(amount, operation));
    }

    @Test
    void startRegistersConfigThatOnLoadReads() throws Exception {
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        config(2, "RZR", "RZR");
        assertEquals(2, Config.manaConversionRatio);
        assertEquals(Config.ManaModChoice.RZR, Config.manaRegenChoice);
        assertEquals(Config.ManaModChoice.RZR, Config.maxManaBaseChoice);
        // A ratio of 0 is expected to be rejected, so the value reads 3 rather than the 2 loaded
        // just before.
        config(0, "ISS", "ISS");
        assertEquals(3, Config.manaConversionRatio);
    }

    @Test
    void linkedMaxMana() throws Exception {
        ServerPlayer player = Example.player(null);
        add(player, ISS_MAX, 30, Operation.ADDITION);
        add(player, RZR_MAX, 5, Operation.ADDITION);
        // At ratio 3 with base ISS, RZR max is ISS's 100 and +30 divided by 3 (33.33 + 10) plus
        // its own +5, giving 48.33; ISS max multiplies this back to 145.
        assertEquals(100 / 3d + 10 + 5, value(player, RZR_MAX), 1e-9);
        assertEquals((100 / 3d + 15) * 3, value(player, ISS_MAX), 1e-9);
    }

    @Test
    void maxManaBaseRzrAndMultipliers() throws Exception {
        config(3, "ISS", "RZR");
        ServerPlayer player = Example.player(null);
        add(player, ISS_MAX, 1.5, Operation.MULTIPLY_BASE);
        add(player, RZR_MAX, 0.5, Operation.MULTIPLY_BASE);
        add(player, ISS_MAX, 1.5, Operation.MULTIPLY_TOTAL);
        add(player, RZR_MAX, 1, Operation.MULTIPLY_TOTAL);
        // own base 20; MULTIPLY_BASE adds 20 * 2, then * 2 * 2.5
        assertEquals(300, value(player, RZR_MAX), 1e-9);
    }

    @Test
    void linkedRegen() throws Exception {
        ServerPlayer player = Example.player(null);
        add(player, RZR_MAX, 4, Operation.ADDITION);
        add(player, RZR_MAX, 0.5, Operation.MULTIPLY_BASE);
        // With regen ISS, RZR's +4 max becomes 4 × 3 / 2 = 6 on ISS regen's base 1, and RZR's
        // MULTIPLY_BASE 0.5 gives 7 × 1.5 = 10.5, while RZR regen reads 0.
        assertEquals((1 + 4 * 3 / 2d) * 1.5, value(player, ISS_REGEN), 1e-9);
        assertEquals(0, value(player, RZR_REGEN));
        config(3, "RZR", "ISS");
        player = Example.player(null);
        add(player, ISS_MAX, 6, Operation.ADDITION);
        add(player, ISS_MAX, 0.5, Operation.MULTIPLY_TOTAL);
        // With regen RZR, ISS's +6 becomes 6 × 2 / 3 = 4, and the 0.5 total multiplier gives (100
        // + 4) × 1.5 = 156, while ISS regen reads 0.
        assertEquals((100 + 6 * 2 / 3d) * 1.5, value(player, RZR_REGEN), 1e-9);
        assertEquals(0, value(player, ISS_REGEN));
    }

    @Test
    void unlinkedWithoutTheOtherMod() throws Exception {
        // A mob holding only ISS max has no RZR attribute to link, so the plain formula applies:
        // (100 + 2) × 1.5 × 1.1 = 168.3.
        LivingEntity mob = new LivingEntity(new AttributeMap(ISS_MAX));
        add(mob, ISS_MAX, 2, Operation.ADDITION);
        add(mob, ISS_MAX, 0.5, Operation.MULTIPLY_BASE);
        add(mob, ISS_MAX, 0.1, Operation.MULTIPLY_TOTAL);
        assertEquals(102 * 1.5 * 1.1, value(mob, ISS_MAX), 1e-9);
    }

    @Test
    void manaProxy() throws Exception {
        PlayerVariables variables = new PlayerVariables();
        variables.Mana = 10;
        ServerPlayer player = Example.player(variables);
        tick(player, 0);
        MagicData data = new MagicData(player);
        // RZR Mana 10 reads as 30 ISS mana at ratio 3; writes divide by 3, so 12 becomes 4, and
        // they mark RZR's variables for sync.
        assertEquals(30, data.getMana());
        data.setMana(12);
        assertEquals(4, variables.Mana);
        assertEquals(true, variables.syncDirty);
        // Writes are clamped between 0 and RZR max, which is 100 / 3 with no modifiers.
        data.setMana(-5);
        assertEquals(0, variables.Mana);
        data.setMana(1000);
        assertEquals(100 / 3d, variables.Mana, 1e-9);
        assertEquals(0, new MagicData(Example.player(null)).getMana());
    }

    @Test
    void mobKeepsIssMana() {
        MagicData data = new MagicData(true);
        data.setMana(7);
        assertEquals(7, data.getMana());
    }

    @Test
    void refreshEveryTwentyTicks() throws Exception {
        ServerPlayer player = Example.player(null);
        // Read before any tick, RZR max is already linked; after ISS gains +30 it stays cached at
        // 100 / 3 until tick 20 gives 130 / 3.
        assertEquals(100 / 3d, value(player, RZR_MAX), 1e-9);
        add(player, ISS_MAX, 30, Operation.ADDITION);
        tick(player, 19);
        assertEquals(100 / 3d, value(player, RZR_MAX), 1e-9);
        tick(player, 20);
        assertEquals(130 / 3d, value(player, RZR_MAX), 1e-9);
        // An entity that has only ISS max must tick without failing.
        tick(new LivingEntity(new AttributeMap(ISS_MAX)), 40);
    }
}
