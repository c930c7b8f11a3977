// Stand-in for Minecraft's class.
package net.minecraft.network.codec;

public interface StreamDecoder<B, V> { V decode(B buffer); }
