// Stand-in for the game's TextureManager.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    /**
     * The game adds a numbered suffix and registers the texture.
     */
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        return new ResourceLocation("dynamic/" + name);
    }
}
