/*
 * Mod entry point that registers Config.SPEC as the common config when it is constructed.
 */
package io.github.velritia.issrzrlink;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("issrzrlink")
public class IssRzrLink {
    public IssRzrLink() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
