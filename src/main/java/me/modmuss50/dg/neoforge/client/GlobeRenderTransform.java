/*
 * Maps globe interior coordinates into render space relative to an exit position: the interior
 * transform scales source coordinates by 16 and adds fixed offsets, and renderBounds uses it to
 * size the box around that region.
 */
package me.modmuss50.dg.neoforge.client;

import me.modmuss50.dg.neoforge.world.GlobeRegion;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

final class GlobeRenderTransform {
	private GlobeRenderTransform() {
	}

	static AABB renderBounds(BlockPos exit, boolean inner) {
		if (!inner) {
			// A non-inner view covers only the exit block itself.
			return new AABB(exit);
		}

		Transform transform = forInterior();
		// Corners at source 0 and FRAME_SIZE: the x extent runs from exit.x - 135.5 to exit.x -
		// 135.5 + 16 * FRAME_SIZE, then grows by 16 on every side.
		return new AABB(
				exit.getX() + transform.x(0.0D),
				exit.getY() + transform.y(0.0D),
				exit.getZ() + transform.z(0.0D),
				exit.getX() + transform.x(GlobeRegion.FRAME_SIZE),
				exit.getY() + transform.y(GlobeRegion.FRAME_SIZE),
				exit.getZ() + transform.z(GlobeRegion.FRAME_SIZE)
		).inflate(transform.scale());
	}

	static Transform forInterior() {
		return new Transform(16.0F, -135.5D, -128.0D, -135.5D);
	}

	record Transform(float scale, double offsetX, double offsetY, double offsetZ) {
		double x(double sourceX) {
			return this.offsetX + this.scale * sourceX;
		}

		double y(double sourceY) {
			return this.offsetY + this.scale * sourceY;
		}

		double z(double sourceZ) {
			return this.offsetZ + this.scale * sourceZ;
		}
	}
}
