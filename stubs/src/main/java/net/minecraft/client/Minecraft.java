// Stand-in for Minecraft's client, sharing the server's levels.
package net.minecraft.client;

import net.minecraft.client.gui.screens.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Level level;
	public Player player;
	public final GameRenderer gameRenderer = new GameRenderer();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private boolean running = true;
	public static Minecraft getInstance() { return INSTANCE; }
	/**
	 * Only syncs the level to the player's and posts the tick event; Minecraft's tick also runs
	 * the world, screens and input.
	 */
	public void tick() {
		if (player != null) { level = player.level(); }
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}
	public ClientPacketListener getConnection() { return player == null ? null : new ClientPacketListener(); }
	/**
	 * Always null here, as if no overlay were shown.
	 */
	public Overlay getOverlay() { return null; }
	public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
	public ItemRenderer getItemRenderer() { return itemRenderer; }
	public EntityModelSet getEntityModels() { return new EntityModelSet(); }
	public void stop() { running = false; }
	public boolean isRunning() { return running; }
}
