// Stand-in for Minecraft's class.
package net.minecraft.client.renderer.entity;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.client.extensions.common.*;

public class ItemRenderer {
	/**
	 * Non-block items without a built-in entity model draw nothing here, and the seed is ignored.
	 */
	public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
			MultiBufferSource buffers, Level level, int seed) {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		JsonElement model = ResourceManager.read("assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json");
		if (model != null && model.getAsJsonObject().has("parent")
				&& model.getAsJsonObject().get("parent").getAsString().equals("builtin/entity")) {
			IClientItemExtensions.of(stack.getItem()).getCustomRenderer().renderByItem(stack, context, pose, buffers, light, overlay);
		} else if (stack.getItem() instanceof BlockItem item) {
			Minecraft.getInstance().getBlockRenderer().renderSingleBlock(item.getBlock().defaultBlockState(), pose, buffers, light, overlay);
		}
	}
}
