/*
 * Client-side setup that registers one shared renderer type for ten entity types declared in
 * BrokenWorld, so all of them draw with the same texture; BrokenRenderer passes its context to the
 * parent and answers every texture request with one constant.
 */
package pelnovio;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1642;
import net.minecraft.class_2960;
import net.minecraft.class_3886;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class BrokenWorldClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Enregistrer les renderers pour toutes les entités
		EntityRendererRegistry.register(BrokenWorld.VEILLEUR, BrokenRenderer::new);
		// Each call passes a constructor reference, so the registry builds a separate
		// BrokenRenderer from the context it supplies.
		EntityRendererRegistry.register(BrokenWorld.CORRECTIF, BrokenRenderer::new);
		EntityRendererRegistry.register(BrokenWorld.HOMME_SANS_VISAGE, BrokenRenderer::new);
		EntityRendererRegistry.register(BrokenWorld.CORROMPU, BrokenRenderer::new);
		EntityRendererRegistry.register(BrokenWorld.EGARE, BrokenRenderer::new);
		EntityRendererRegistry.register(BrokenWorld.GARDIEN_DES_FAILLES, BrokenRenderer::new);
		EntityRendererRegistry.register(BrokenWorld.OMBRE, BrokenRenderer::new);
		EntityRendererRegistry.register(BrokenWorld.OBSERVATEUR, BrokenRenderer::new);
		EntityRendererRegistry.register(BrokenWorld.FAUX_JOUEUR, BrokenRenderer::new);
		EntityRendererRegistry.register(BrokenWorld.NETTOYEUR, BrokenRenderer::new);
	}

	@Environment(EnvType.CLIENT)
	public static class BrokenRenderer extends class_3886 {
		/**
		 * Built once from the mod id and a fixed path, then shared by every renderer instance.
		 */
		private static final class_2960 TEXTURE = new class_2960(BrokenWorld.MOD_ID, "textures/entity/broken_entity.png");

		public BrokenRenderer(class_5617.class_5618 context) {
			super(context);
		}

		@Override
		public class_2960 method_4163(class_1642 entity) {
			// The entity argument is ignored, so every entity gets this texture whatever its type
			// or state.
			return TEXTURE;
		}
	}
}
