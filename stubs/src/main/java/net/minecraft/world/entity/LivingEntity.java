// Stand-in for Minecraft's class.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public class LivingEntity extends Entity {
	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
	/**
	 * Does nothing here, unlike Minecraft.
	 */
	public void calculateEntityAnimation(boolean flying) {}
}
