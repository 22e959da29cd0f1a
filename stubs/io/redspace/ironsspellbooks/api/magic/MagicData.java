package io.redspace.ironsspellbooks.api.magic;

import net.minecraft.server.level.ServerPlayer;

/** Stand-in for ISS's MagicData, a player's or a mob's, with its own mana. */
public class MagicData {
    private ServerPlayer serverPlayer;
    private boolean isMob;
    private float mana;

    public MagicData(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public MagicData(boolean isMob) {
        this.isMob = isMob;
    }

    public float getMana() {
        return mana;
    }

    public void setMana(float mana) {
        this.mana = mana;
    }
}
