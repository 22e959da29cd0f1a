package net.mayoi.radiationzonereborn.network;

import net.minecraftforge.common.capabilities.Capability;

/** Stand-in for RZR's player variables capability. */
public class RadiationZoneRebornModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES = new Capability<>();

    public static class PlayerVariables {
        public double Mana;
        public boolean syncDirty;

        /** RZR queues a sync to the client; here it is only recorded. */
        public void markSyncDirty() {
            syncDirty = true;
        }
    }
}
