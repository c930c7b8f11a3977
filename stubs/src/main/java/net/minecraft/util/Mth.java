// Stand-in for Minecraft's class.
package net.minecraft.util;

public final class Mth {
	public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }
	public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
	public static float rotLerp(float delta, float start, float end) {
		float difference = ((end - start) % 360.0F + 540.0F) % 360.0F - 180.0F;
		return start + delta * difference;
	}
}
