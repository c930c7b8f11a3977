/*
 * Handles explosions in the globe dimension only. It removes globe blocks from the explosion's
 * list of affected blocks so a detonation there leaves them standing.
 */
package me.modmuss50.dg.neoforge.block;

import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;

import net.neoforged.neoforge.event.level.ExplosionEvent;

public final class GlobeExplosionProtection {
    private GlobeExplosionProtection() {}

    public static void onDetonate(ExplosionEvent.Detonate event) {
        if (!event.getLevel().dimension().equals(GlobeTeleportService.GLOBE_DIMENSION)) {
            return;
        }
        event.getAffectedBlocks().removeIf(
                pos -> event.getLevel().getBlockState(pos).is(ModBlocks.GLOBE.get()));
    }
}
