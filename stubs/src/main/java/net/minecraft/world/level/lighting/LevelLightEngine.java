// Stand-in for Minecraft's LevelLightEngine.
package net.minecraft.world.level.lighting;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class LevelLightEngine {
	public int getLightValue(LightLayer layer, BlockPos pos) { return 15; }
}
