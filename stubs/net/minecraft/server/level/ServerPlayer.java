/*
 * Built from an attribute map only.
 */
package net.minecraft.server.level;

import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's ServerPlayer. */
public class ServerPlayer extends Player {
    public ServerPlayer(AttributeMap attributes) {
        super(attributes);
    }
}
