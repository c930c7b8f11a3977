/*
 * Runs in-game tests inside an empty test structure, checking codec registration, globe block
 * entity data, ID allocation, and how GlobeTeleportService.prepareInterior builds and rebuilds a
 * globe's interior. Each test either calls helper.fail and returns at once, or reaches
 * helper.succeed after every check passes, so only one outcome is reported. The two interior tests
 * pass the test level itself as the interior, so the room is built in that level at the position
 * globeOrigin gives for a newly allocated ID.
 */
package me.modmuss50.dg.neoforge.test;

import me.modmuss50.dg.neoforge.block.entity.GlobeBlockEntity;
import me.modmuss50.dg.neoforge.registry.ModBlocks;
import me.modmuss50.dg.neoforge.teleport.GlobeTeleportService;
import me.modmuss50.dg.neoforge.world.GlobeManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * With prefixing turned off, the template name "empty" is looked up as written instead of being
 * prefixed with the class name.
 */
@GameTestHolder("globedimension")
@PrefixGameTestTemplate(false)
public final class GlobeRuntimeGameTests {
    private GlobeRuntimeGameTests() {
    }

    @GameTest(template = "empty", timeoutTicks = 40)
    public static void globeChunkGeneratorCodecIsRegistered(GameTestHelper helper) {
        ResourceLocation codecId = ResourceLocation.fromNamespaceAndPath("globedimension", "globe");
        if (!BuiltInRegistries.CHUNK_GENERATOR.containsKey(codecId)) {
            helper.fail("The globe chunk generator codec was not registered");
            return;
        }
        helper.succeed();
    }

    @GameTest(template = "empty", timeoutTicks = 40)
    public static void globeBlockEntityKeepsItsMetadata(GameTestHelper helper) {
        BlockPos pos = helper.absolutePos(new BlockPos(1, 2, 1));
        helper.getLevel().setBlockAndUpdate(pos, ModBlocks.GLOBE.get().defaultBlockState());

        // The pattern match also rejects a missing block entity, which falls through to the fail
        // at the end.
        if (helper.getLevel().getBlockEntity(pos) instanceof GlobeBlockEntity globe) {
            globe.setGlobeId(7);
            globe.setBaseBlock(Blocks.COPPER_BLOCK);
            if (globe.getGlobeId() != 7 || globe.getBaseBlock() != Blocks.COPPER_BLOCK) {
                helper.fail("Globe BlockEntity metadata did not retain its assigned values");
                return;
            }
            // A null update packet would mean clients get nothing when this block entity changes.
            if (globe.getUpdatePacket() == null) {
                helper.fail("Globe BlockEntity did not produce a client update packet");
                return;
            }

            helper.succeed();
            return;
        }

        helper.fail("Placing the globe block did not create its BlockEntity");
    }

    @GameTest(template = "empty", timeoutTicks = 40)
    public static void globeIdsAllocateWithinSupportedBounds(GameTestHelper helper) {
        GlobeManager manager = GlobeManager.get(helper.getLevel());
        // allocateId advances the saved counter, so each run uses up a new ID; once the range is
        // spent it throws instead of reaching fail.
        int id = manager.allocateId();
        if (!manager.isAllocated(id) || id < 0 || id > GlobeManager.MAX_GLOBE_ID) {
            helper.fail("Globe manager allocated an invalid ID: " + id);
            return;
        }
        helper.succeed();
    }

    @GameTest(template = "empty", timeoutTicks = 80)
    public static void newGlobeIsAnEmptyConstructionRoom(GameTestHelper helper) {
        ServerLevel source = helper.getLevel();
        ServerLevel interior = source;
        int id = GlobeManager.get(source).allocateId();
        BlockPos returnPos = helper.absolutePos(new BlockPos(1, 2, 1));
        // A solid block beside the return point gives the air scan below something to catch if
        // nearby blocks were copied into the new room.
        source.setBlockAndUpdate(returnPos.east(), Blocks.GOLD_BLOCK.defaultBlockState());

        GlobeTeleportService.prepareInterior(interior, id, source.dimension(), returnPos, Blocks.OAK_PLANKS);
        BlockPos origin = GlobeTeleportService.globeOrigin(id);
        // Offsets 1 to 15 on all three axes match GlobeRegion's interior block range: 15 × 15 × 15
        // = 3375 positions that must all be air.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(1, 1, 1), origin.offset(15, 15, 15))) {
            if (!interior.getBlockState(pos).isAir()) {
                helper.fail("A new globe imported a block instead of starting empty at " + pos);
                return;
            }
        }
        // Y offset 0 is the floor layer, below the buildable range that starts at 1, so the exit
        // at the floor centre lies outside the space scanned above.
        if (!(interior.getBlockEntity(origin.offset(8, 0, 8)) instanceof GlobeBlockEntity)) {
            helper.fail("The exit must be in the floor, outside the buildable volume");
            return;
        }
        helper.succeed();
    }

    @GameTest(template = "empty", timeoutTicks = 80)
    public static void reenteringPreservesConstructionAndChestContents(GameTestHelper helper) {
        ServerLevel source = helper.getLevel();
        ServerLevel interior = source;
        int id = GlobeManager.get(source).allocateId();
        BlockPos returnPos = helper.absolutePos(new BlockPos(1, 2, 1));
        GlobeTeleportService.prepareInterior(interior, id, source.dimension(), returnPos, Blocks.OAK_PLANKS);

        BlockPos origin = GlobeTeleportService.globeOrigin(id);
        // Both fixtures sit at y offset 1, inside the buildable volume, where a rebuild that
        // cleared the room would remove them.
        BlockPos builtPos = origin.offset(3, 1, 3);
        BlockPos chestPos = origin.offset(4, 1, 3);
        interior.setBlockAndUpdate(builtPos, Blocks.DIAMOND_BLOCK.defaultBlockState());
        interior.setBlockAndUpdate(chestPos, Blocks.CHEST.defaultBlockState());
        if (interior.getBlockEntity(chestPos) instanceof ChestBlockEntity chest) {
            chest.setItem(0, new ItemStack(Items.EMERALD, 7));
        } else {
            helper.fail("Chest fixture did not create its inventory");
            return;
        }

        // Moving the return point three blocks east and switching to birch stands in for the globe
        // being moved onto a different base before the second prepareInterior call.
        BlockPos movedReturn = returnPos.offset(3, 0, 0);
        GlobeTeleportService.prepareInterior(interior, id, source.dimension(), movedReturn, Blocks.BIRCH_PLANKS);
        if (!interior.getBlockState(builtPos).is(Blocks.DIAMOND_BLOCK)) {
            helper.fail("Re-entry overwrote the player's construction");
            return;
        }
        // Checks the item type and the exact count of 7, so a chest that was recreated empty or
        // had its contents changed fails the same way.
        if (!(interior.getBlockEntity(chestPos) instanceof ChestBlockEntity savedChest)
                || !savedChest.getItem(0).is(Items.EMERALD) || savedChest.getItem(0).getCount() != 7) {
            helper.fail("Re-entry deleted the player's chest or changed its contents");
            return;
        }

        // A missing block entity gives null, which the first condition below handles.
        GlobeBlockEntity exit = (GlobeBlockEntity) interior.getBlockEntity(origin.offset(8, 0, 8));
        if (exit == null || !movedReturn.equals(exit.getReturnPos()) || exit.getBaseBlock() != Blocks.BIRCH_PLANKS) {
            helper.fail("Moving the globe did not update its return location/base");
            return;
        }
        helper.succeed();
    }
}
