/*
 * Bounds tests on per-axis offsets within a 17-block frame: block interiors leave out the shell
 * layers at 0 and 16, while entity capture spans the whole frame.
 */
package me.modmuss50.dg.neoforge.world;

public final class GlobeRegion {
    public static final int FRAME_SIZE = 17;
    public static final int BLOCK_INTERIOR_MIN = 1;
    public static final int BLOCK_INTERIOR_MAX = 15;

    private GlobeRegion() {
    }

    public static boolean isInteriorBlock(int x, int y, int z) {
        return isInteriorBlockCoordinate(x)
                && isInteriorBlockCoordinate(y)
                && isInteriorBlockCoordinate(z);
    }

    public static boolean isInEntityCapture(double x, double y, double z) {
        return isInEntityCaptureCoordinate(x)
                && isInEntityCaptureCoordinate(y)
                && isInEntityCaptureCoordinate(z);
    }

    private static boolean isInteriorBlockCoordinate(int coordinate) {
        return coordinate >= BLOCK_INTERIOR_MIN && coordinate <= BLOCK_INTERIOR_MAX;
    }

    private static boolean isInEntityCaptureCoordinate(double coordinate) {
        // The range is half-open, [0, 17), so an entity at 16.9 counts but one at exactly 17.0
        // does not.
        return coordinate >= 0.0D && coordinate < FRAME_SIZE;
    }
}
