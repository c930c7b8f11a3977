// Stand-in for Minecraft's class.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private final EntityType<?> type;
	protected Level level;
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private float yRot, xRot;
	public double xo, yo, zo;
	public float yRotO, xRotO;
	public int tickCount;
	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}
	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public MinecraftServer getServer() { return level.getServer(); }
	public UUID getUUID() { return uuid; }
	public String getStringUUID() { return uuid.toString(); }
	/**
	 * Always false; Minecraft returns true once the entity is removed.
	 */
	public boolean isRemoved() { return false; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public void setPos(Vec3 position) { setPos(position.x, position.y, position.z); }
	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public AABB getBoundingBox() {
		double half = type.getWidth() / 2.0D;
		return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
	}
	public double distanceToSqr(Vec3 position) {
		double dx = x - position.x;
		double dy = y - position.y;
		double dz = z - position.z;
		return dx * dx + dy * dy + dz * dz;
	}
	/**
	 * Minecraft saves UUID as an int array and position as a Pos list, not a string and X, Y, Z.
	 */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.putString("UUID", getStringUUID());
		tag.putDouble("X", x);
		tag.putDouble("Y", y);
		tag.putDouble("Z", z);
		return tag;
	}
	public void load(CompoundTag tag) {
		uuid = tag.contains("UUID") ? UUID.fromString(tag.getString("UUID")) : uuid;
		setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
	}
}
