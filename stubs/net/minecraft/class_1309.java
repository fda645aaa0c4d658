// Stand-in for Minecraft's LivingEntity: attributes from FabricDefaultAttributeRegistry, status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
	public final double maxHealth;
	public final List<class_1293> effects = new ArrayList<>();

	protected class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
		class_5132.class_5133 attributes = FabricDefaultAttributeRegistry.get(type);
		// Unregistered types get 20 here; Minecraft fails without default attributes.
		maxHealth = attributes == null ? 20.0 : attributes.get(class_5134.field_23716);
	}

	public boolean method_6092(class_1293 effect) {
		return effects.add(effect);
	}
}
