/*
 * Registers the globe chunk generator's codec in the chunk generator registry, so dimension data
 * that names the generator type globedimension:globe is decoded through GlobeChunkGenerator.CODEC.
 */
package me.modmuss50.dg.neoforge.registry;

import com.mojang.serialization.MapCodec;

import me.modmuss50.dg.neoforge.world.GlobeChunkGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModWorldgen {
    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, "globedimension");
    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<GlobeChunkGenerator>> GLOBE =
            CHUNK_GENERATORS.register("globe", () -> GlobeChunkGenerator.CODEC);
    private ModWorldgen() {
    }
}
