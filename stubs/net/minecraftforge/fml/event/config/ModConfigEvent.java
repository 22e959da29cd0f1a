package net.minecraftforge.fml.event.config;

/** Stand-in for Forge's ModConfigEvent, posted when a config is loaded or reloaded. */
public class ModConfigEvent {
}
