// Stand-in for Minecraft's Text and its JSON Serializer.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public interface class_2561 {
	String getString();

	static class_5250 method_43470(String text) {
		return new class_5250(text);
	}

	class class_2562 {
		static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

		/**
		 * Writes only the text; Minecraft also serializes style and siblings.
		 */
		public static String method_10867(class_2561 text) {
			JsonObject json = new JsonObject();
			json.addProperty("text", text.getString());
			return GSON.toJson(json);
		}
	}
}
