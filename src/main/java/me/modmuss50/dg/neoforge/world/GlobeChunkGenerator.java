package me.modmuss50.dg.neoforge.world;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.chunk.ChunkGenerator;

// Generates nothing: each globe room starts empty and is built by GlobeTeleportService.
public final class GlobeChunkGenerator extends ChunkGenerator {
    /**
     * A unit codec: there are no settings to save, and each decode gives a new generator.
     */
    public static final MapCodec<GlobeChunkGenerator> CODEC = MapCodec.unit(GlobeChunkGenerator::new);

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }
}
