// Stand-in for Minecraft's class.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.lighting.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public abstract class Level implements BlockAndTintGetter {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION,
			ResourceLocation.withDefaultNamespace("overworld"));
	private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};
	private static final LevelLightEngine LIGHT = new LevelLightEngine();
	/**
	 * Always false; Minecraft sets it per level and it is true on the client.
	 */
	public final boolean isClientSide = false;
	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	protected long gameTime;
	protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
	public ResourceKey<Level> dimension() { return dimension; }
	public abstract MinecraftServer getServer();
	public long getGameTime() { return gameTime; }
	public HolderLookup.Provider registryAccess() { return REGISTRIES; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
	/**
	 * Swaps the state and block entity only, without the neighbour, light and client updates
	 * Minecraft sends.
	 */
	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		if (getBlockState(pos) == state) { return false; }
		pos = pos.immutable();
		blocks.put(pos, state);
		blockEntities.remove(pos);
		BlockEntity blockEntity = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
		if (blockEntity != null) {
			blockEntity.setLevel(this);
			blockEntities.put(pos, blockEntity);
		}
		return true;
	}
	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
	}
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
	public void removeEntity(Entity entity) { entities.remove(entity); }
	public List<Entity> getEntities(Entity except, AABB box) {
		return entities.stream().filter(entity -> entity != except && entity.getBoundingBox().intersects(box)).toList();
	}
	public boolean isInWorldBounds(BlockPos pos) {
		return pos.getY() >= -64 && pos.getY() < 320 && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
	}
	public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
	/**
	 * Clears each non-air block in the sphere, ignoring blast resistance, drops and entities,
	 * unlike Minecraft.
	 */
	public void explode(double x, double y, double z, float radius) {
		List<BlockPos> hit = new ArrayList<>();
		blocks.forEach((pos, state) -> {
			double dx = pos.getX() + 0.5D - x;
			double dy = pos.getY() + 0.5D - y;
			double dz = pos.getZ() + 0.5D - z;
			if (!state.isAir() && dx * dx + dy * dy + dz * dz <= radius * radius) { hit.add(pos); }
		});
		NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, hit));
		hit.forEach(pos -> removeBlock(pos, false));
	}
	public int getHeight() { return 384; }
	public int getMinBuildHeight() { return -64; }
	public float getShade(Direction direction, boolean shade) { return 1.0F; }
	public LevelLightEngine getLightEngine() { return LIGHT; }
	public int getBlockTint(BlockPos pos, ColorResolver resolver) {
		// Passes a null biome; Minecraft passes the biome at the position.
		return resolver.getColor(null, pos.getX(), pos.getZ());
	}
}
