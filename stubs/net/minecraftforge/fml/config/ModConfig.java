package net.minecraftforge.fml.config;

/** Stand-in for Forge's ModConfig. */
public class ModConfig {
    public enum Type {
        COMMON
    }
}
