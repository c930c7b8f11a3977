// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final RecipeManager recipeManager;
	public MinecraftServer(CompoundTag worldSave) {
		addLevel(Level.OVERWORLD, null, worldSave);
		ResourceManager.list("data", "dimension").forEach((id, json) -> {
			JsonObject generator = json.getAsJsonObject().getAsJsonObject("generator");
			ResourceLocation generatorType = ResourceLocation.parse(generator.get("type").getAsString());
			MapCodec<? extends ChunkGenerator> codec = BuiltInRegistries.CHUNK_GENERATOR.getOptional(generatorType)
					.orElseThrow(() -> new IllegalStateException("Unknown generator type " + generatorType));
			addLevel(ResourceKey.create(Registries.DIMENSION, id), codec.decode(generator), worldSave);
		});
		recipeManager = new RecipeManager(ResourceManager.list("data", "recipe"));
		Minecraft.getInstance().player = null;
	}
	private void addLevel(ResourceKey<Level> key, ChunkGenerator generator, CompoundTag worldSave) {
		String name = key.location().toString();
		if (!worldSave.contains(name)) { worldSave.put(name, new CompoundTag()); }
		levels.put(key, new ServerLevel(this, key, generator, worldSave.getCompound(name)));
	}
	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public RecipeManager getRecipeManager() { return recipeManager; }
	public ServerPlayer addPlayer() {
		ServerPlayer player = new ServerPlayer(overworld());
		BlockPos spawn = overworld().getSharedSpawnPos();
		player.setPos(spawn.getX() + 0.5D, spawn.getY(), spawn.getZ() + 0.5D);
		overworld().addFreshEntity(player);
		Minecraft client = Minecraft.getInstance();
		if (client.player == null) {
			client.player = player;
			client.level = player.level();
		}
		return player;
	}
	/**
	 * No ServerTickEvent.Pre is posted here, unlike NeoForge on Minecraft.
	 */
	public void tickServer() {
		levels.values().forEach(ServerLevel::tick);
		List<ServerPlayer> players = new ArrayList<>();
		levels.values().forEach(level -> players.addAll(level.players()));
		players.forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
	/**
	 * Only level data is saved; Minecraft's saveEverything takes flags and also saves chunks and
	 * players.
	 */
	public void saveEverything() { levels.values().forEach(level -> level.getDataStorage().save()); }
}
