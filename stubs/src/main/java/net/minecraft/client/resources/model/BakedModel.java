// Stand-in for Minecraft's class.
package net.minecraft.client.resources.model;

public interface BakedModel {}
