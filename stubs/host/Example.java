package host;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import io.github.velritia.issrzrlink.Config;
import io.github.velritia.issrzrlink.IssRzrLink;
import io.github.velritia.issrzrlink.event.LivingEntityEventListener;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.lang.reflect.Method;
import java.nio.file.Path;

import net.mayoi.radiationzonereborn.init.RadiationZoneRebornModAttributes;
import net.mayoi.radiationzonereborn.network.RadiationZoneRebornModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * The example start, a stand-in for what Forge and the game do: it starts the mod, loads its
 * config, ticks a player 20 times and reads its mana. Arguments: RZR Mana (default 10), an ISS
 * max mana modifier (default 0), a mana to set.
 */
public class Example {
    public static final Attribute[] MANA_ATTRIBUTES = {AttributeRegistry.MAX_MANA.get(), AttributeRegistry.MANA_REGEN.get(),
            RadiationZoneRebornModAttributes.MAX_SUMMON_MANA.get(), RadiationZoneRebornModAttributes.MANA_REGENERATION.get()};

    public static void main(String[] args) throws ReflectiveOperationException {
        new IssRzrLink();
        loadConfig(TomlFormat.instance().createParser().parse(Path.of("config/issrzrlink-common.toml"), FileNotFoundAction.READ_NOTHING));
        RadiationZoneRebornModVariables.PlayerVariables variables = new RadiationZoneRebornModVariables.PlayerVariables();
        variables.Mana = args.length > 0 ? Double.parseDouble(args[0]) : 10;
        ServerPlayer player = player(variables);
        player.m_21051_(MANA_ATTRIBUTES[0]).m_22118_(new AttributeModifier(args.length > 1 ? Double.parseDouble(args[1]) : 0, AttributeModifier.Operation.ADDITION));
        for (; player.f_19797_ < 20; player.f_19797_++) {
            post(Mod.EventBusSubscriber.Bus.FORGE, new LivingEvent.LivingTickEvent(player));
        }
        System.out.println("ratio " + Config.manaConversionRatio + ", regen " + Config.manaRegenChoice + ", base " + Config.maxManaBaseChoice);
        for (Attribute attribute : MANA_ATTRIBUTES) {
            System.out.println(attribute + " " + player.m_21051_(attribute).m_22135_());
        }
        MagicData magicData = new MagicData(player);
        System.out.println("ISS mana " + magicData.getMana());
        if (args.length > 2) {
            magicData.setMana(Float.parseFloat(args[2]));
            System.out.println("RZR Mana " + variables.Mana + ", ISS mana " + magicData.getMana());
        }
    }

    /** A player with the four mana attributes and RZR's variables (none where null). */
    public static ServerPlayer player(RadiationZoneRebornModVariables.PlayerVariables variables) {
        ServerPlayer player = new ServerPlayer(new AttributeMap(MANA_ATTRIBUTES));
        player.capabilities.put(RadiationZoneRebornModVariables.PLAYER_VARIABLES, variables);
        return player;
    }

    /** Hands the config to the spec the mod registered, then posts a ModConfigEvent, as Forge does. */
    public static void loadConfig(com.electronwill.nightconfig.core.Config config) throws ReflectiveOperationException {
        ModLoadingContext.get().configs.get(ModConfig.Type.COMMON).setConfig(config);
        post(Mod.EventBusSubscriber.Bus.MOD, new ModConfigEvent());
    }

    /** Calls the SubscribeEvent methods on that bus whose parameter takes the event, as Forge does. */
    public static void post(Mod.EventBusSubscriber.Bus bus, Object event) throws ReflectiveOperationException {
        for (Class<?> subscriber : new Class<?>[] {Config.class, LivingEntityEventListener.class}) {
            if (subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() != bus) {
                continue;
            }
            for (Method method : subscriber.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.setAccessible(true);
                    method.invoke(null, event);
                }
            }
        }
    }
}
