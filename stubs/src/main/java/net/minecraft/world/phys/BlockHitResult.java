// Stand-in for Minecraft's class.
package net.minecraft.world.phys;

public class BlockHitResult {}
