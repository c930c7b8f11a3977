// Stand-in for Minecraft's class.
package net.minecraft.network.codec;

public interface StreamMemberEncoder<B, V> { void encode(V value, B buffer); }
