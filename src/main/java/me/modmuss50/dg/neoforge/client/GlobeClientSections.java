/*
 * Keeps a client-side cache of globe snapshots from the server, keyed by globe id and an
 * inner/outer flag, and hands them to renderers. accept decodes a payload's block and entity tags
 * into immutable maps and lists, reusing entities already known by UUID so that the previous and
 * current snapshots can be interpolated. getEntities advances those entities at most once per
 * client game tick before returning them, and requestItemSection throttles snapshot requests per
 * globe. The public entry points are synchronized on the class because every map is shared static
 * state, and access-ordered maps let trimming drop the least recently used sections first.
 */
package me.modmuss50.dg.neoforge.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.modmuss50.dg.neoforge.network.GlobeSectionPayload;
import me.modmuss50.dg.neoforge.network.GlobeSectionRequestPayload;
import me.modmuss50.dg.neoforge.world.GlobeManager;
import me.modmuss50.dg.neoforge.world.GlobeRegion;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public final class GlobeClientSections {
	/**
	 * Counts every entry, including ones later skipped as non-interior or air; past this count
	 * accept returns at once, so nothing from that payload is stored, not even its entities, and
	 * no trimming runs.
	 */
	private static final int MAX_BLOCKS = 3375;
	/**
	 * Access-ordered (third constructor argument true), so both reads and writes move a key to the
	 * end and the first key in iteration is the least recently used, which trimSections relies on.
	 */
	private static final LinkedHashMap<Key, Map<BlockPos, BlockState>> SECTIONS = new LinkedHashMap<>(16, 0.75F, true);
	/**
	 * Entity snapshots per section, removed together with the matching SECTIONS key when that key
	 * is evicted.
	 */
	private static final LinkedHashMap<Key, List<RenderedEntity>> ENTITIES = new LinkedHashMap<>(16, 0.75F, true);
	/**
	 * Used only for throttling; access order plus the 256-entry cap drops the least recently
	 * touched ids first.
	 */
	private static final LinkedHashMap<Integer, Long> LAST_REQUEST_NANOS = new LinkedHashMap<>(16, 0.75F, true);

	private GlobeClientSections() {
	}

	public static synchronized void accept(GlobeSectionPayload payload) {
		Key sectionKey = new Key(payload.globeId(), payload.inner());
		// Blocks and entities are handled independently: a payload without blocks leaves the
		// cached block map for this key unchanged.
		if (payload.hasBlocks()) {
			Map<BlockPos, BlockState> states = new HashMap<>();
			CompoundTag tag = payload.blocks();
			int count = 0;
			for (String key : tag.getAllKeys()) {
				// Oversized payloads are rejected entirely
				if (++count > MAX_BLOCKS) {
					return;
				}

				CompoundTag entry = tag.getCompound(key);
				BlockPos pos = BlockPos.of(entry.getLong("pos"));
				// Positions outside the interior are dropped one by one rather than rejecting the
				// payload.
				if (!GlobeRegion.isInteriorBlock(pos.getX(), pos.getY(), pos.getZ())) {
					continue;
				}

				BlockState state = NbtUtils.readBlockState(BuiltInRegistries.BLOCK.asLookup(), entry.getCompound("state"));
				// Air is not stored; GlobeRenderView reads missing positions as air anyway.
				if (!state.isAir()) {
					states.put(pos, state);
				}
			}

			// Replaces the whole map for this key; the immutable copy lets callers iterate it
			// after the lock is released.
			SECTIONS.put(sectionKey, Map.copyOf(states));
		}

		// Entities need a client level to be created, so without one the cached entity list for
		// this key is kept as it was.
		if (payload.hasEntities() && Minecraft.getInstance().level != null) {
			Map<UUID, RenderedEntity> previous = new HashMap<>();
			// Entries from the old list that are not matched below are dropped along with that
			// list.
			for (RenderedEntity rendered : ENTITIES.getOrDefault(sectionKey, List.of())) {
				previous.put(rendered.uuid, rendered);
			}

			List<RenderedEntity> entities = new ArrayList<>();
			CompoundTag entityTag = payload.entities();
			for (String key : entityTag.getAllKeys()) {
				// At most 32 entities per section; later entries are ignored, not rejected.
				if (entities.size() >= 32) {
					break;
				}

				CompoundTag entry = entityTag.getCompound(key);
				ResourceLocation typeId = ResourceLocation.tryParse(entry.getString("type"));
				if (typeId == null) {
					continue;
				}

				UUID uuid;
				try {
					uuid = UUID.fromString(entry.getString("uuid"));
				} catch (IllegalArgumentException exception) {
					continue;
				}

				Vec3 position = new Vec3(entry.getDouble("x"), entry.getDouble("y"), entry.getDouble("z"));
				float yaw = entry.getFloat("yaw");
				float pitch = entry.getFloat("pitch");

				// Reuse the already created entity so its interpolation state carries over
				RenderedEntity existing = previous.remove(uuid);
				// Reuse only when the type still matches; otherwise a fresh entity is built below.
				if (existing != null && BuiltInRegistries.ENTITY_TYPE.getKey(existing.entity.getType()).equals(typeId)) {
					existing.updateSnapshot(position, yaw, pitch);
					entities.add(existing);
					continue;
				}

				// Player entries are skipped, and since one is never created here, none can be
				// reused above either.
				if (typeId.equals(ResourceLocation.withDefaultNamespace("player"))) {
					continue;
				}

				EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(typeId).orElse(null);
				if (type == null) {
					continue;
				}

				Entity entity = type.create(Minecraft.getInstance().level);
				if (entity == null) {
					continue;
				}

				entity.load(entry.getCompound("data"));
				// Clears the position loaded from data and its old coordinates; advance later
				// moves the entity to the snapshot position.
				entity.setPos(0.0D, 0.0D, 0.0D);
				entity.zo = 0.0D;
				entity.yo = 0.0D;
				entity.xo = 0.0D;
				entity.setYRot(yaw);
				entity.setXRot(pitch);

				entities.add(new RenderedEntity(uuid, entity, position, yaw, pitch));
			}

			ENTITIES.put(sectionKey, List.copyOf(entities));
		}

		// Runs even when the payload held neither part, keeping the cache at 64 sections or fewer.
		trimSections();
	}

	public static synchronized Map<BlockPos, BlockState> get(int globeId, boolean inner) {
		return SECTIONS.getOrDefault(new Key(globeId, inner), Map.of());
	}

	public static synchronized List<RenderedEntity> getEntities(int globeId, boolean inner) {
		// Advancing here ties animation to drawing: entities only tick when a renderer asks for
		// them, and at most once per game tick however often they are drawn.
		List<RenderedEntity> entities = ENTITIES.getOrDefault(new Key(globeId, inner), List.of());
		if (Minecraft.getInstance().level != null) {
			long clientTick = Minecraft.getInstance().level.getGameTime();
			for (RenderedEntity rendered : entities) {
				rendered.advance(clientTick);
			}
		}
		return entities;
	}

	public static synchronized void requestItemSection(int globeId) {
		// These early returns happen before a timestamp is recorded, so they do not use up the
		// throttle window.
		if (globeId < 0 || globeId > GlobeManager.MAX_GLOBE_ID || Minecraft.getInstance().getConnection() == null) {
			return;
		}

		// At most one request per globe per second
		long now = System.nanoTime();
		// Calls at 5.0 s, 5.4 s and 6.1 s send the first and third request; the second is only 0.4
		// s after the recorded one.
		long previous = LAST_REQUEST_NANOS.getOrDefault(globeId, 0L);
		if (now - previous < 1_000_000_000L) {
			return;
		}

		LAST_REQUEST_NANOS.put(globeId, now);
		// An evicted id counts as never requested, so its next call is throttled only against a
		// default of 0.
		while (LAST_REQUEST_NANOS.size() > 256) {
			LAST_REQUEST_NANOS.remove(LAST_REQUEST_NANOS.keySet().iterator().next());
		}

		PacketDistributor.sendToServer(new GlobeSectionRequestPayload(globeId));
	}

	private static void trimSections() {
		// Evicts the least recently read or written section until 64 remain, removing its entities
		// with it.
		while (SECTIONS.size() > 64) {
			Key oldest = SECTIONS.keySet().iterator().next();
			SECTIONS.remove(oldest);
			ENTITIES.remove(oldest);
		}
	}

	private record Key(int globeId, boolean inner) {
	}

	/**
	 * Pairs a client-only entity with the last two snapshots received for it, so renderers can
	 * interpolate between them with a partial tick.
	 */
	public static final class RenderedEntity {
		private final UUID uuid;
		private final Entity entity;
		private Vec3 previousPosition;
		private Vec3 currentPosition;
		private float previousYaw;
		private float currentYaw;
		private float previousPitch;
		private float currentPitch;
		/**
		 * Long.MIN_VALUE marks never advanced, so the first advance call runs.
		 */
		private long lastClientTick = Long.MIN_VALUE;

		private RenderedEntity(UUID uuid, Entity entity, Vec3 position, float yaw, float pitch) {
			this.uuid = uuid;
			this.entity = entity;
			this.previousPosition = position;
			this.currentPosition = position;
			this.previousYaw = yaw;
			this.currentYaw = yaw;
			this.previousPitch = pitch;
			this.currentPitch = pitch;
		}

		/**
		 * Called once per payload, so interpolation spans two payloads: partialTick 0 gives the
		 * older snapshot and 1 the newer.
		 */
		private void updateSnapshot(Vec3 position, float yaw, float pitch) {
			this.previousPosition = this.currentPosition;
			this.currentPosition = position;
			this.previousYaw = this.currentYaw;
			this.currentYaw = yaw;
			this.previousPitch = this.currentPitch;
			this.currentPitch = pitch;
		}

		private void advance(long clientTick) {
			// Repeat calls within one game tick do nothing.
			if (this.lastClientTick == clientTick) {
				return;
			}
			this.lastClientTick = clientTick;
			// Saves the current coordinates and rotations into the old-value fields before moving,
			// so the entity's own interpolation covers this step.
			this.entity.xo = this.entity.getX();
			this.entity.yo = this.entity.getY();
			this.entity.zo = this.entity.getZ();
			this.entity.yRotO = this.entity.getYRot();
			this.entity.xRotO = this.entity.getXRot();
			this.entity.setPos(this.currentPosition);
			this.entity.setYRot(this.currentYaw);
			this.entity.setXRot(this.currentPitch);
			if (this.entity instanceof LivingEntity living) {
				living.calculateEntityAnimation(false);
			}
			// tickCount drives tick-based animation without calling the entity's tick logic.
			this.entity.tickCount++;
		}

		public Entity entity() {
			return this.entity;
		}

		public Vec3 position(float partialTick) {
			return new Vec3(
					Mth.lerp(partialTick, this.previousPosition.x, this.currentPosition.x),
					Mth.lerp(partialTick, this.previousPosition.y, this.currentPosition.y),
					Mth.lerp(partialTick, this.previousPosition.z, this.currentPosition.z)
			);
		}

		public float yaw(float partialTick) {
			// rotLerp wraps across 180 degrees, so 170 to -170 passes through 180 rather than 0;
			// pitch uses plain lerp.
			return Mth.rotLerp(partialTick, this.previousYaw, this.currentYaw);
		}

		public float pitch(float partialTick) {
			return Mth.lerp(partialTick, this.previousPitch, this.currentPitch);
		}
	}
}
