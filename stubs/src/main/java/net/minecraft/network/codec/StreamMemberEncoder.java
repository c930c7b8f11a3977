// Stand-in for Minecraft's StreamMemberEncoder.
package net.minecraft.network.codec;

public interface StreamMemberEncoder<B, V> { void encode(V value, B buffer); }
