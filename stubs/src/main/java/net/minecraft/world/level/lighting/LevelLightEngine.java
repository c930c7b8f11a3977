// Stand-in for Minecraft's class: lighting is not rebuilt.
package net.minecraft.world.level.lighting;

public class LevelLightEngine {
}
