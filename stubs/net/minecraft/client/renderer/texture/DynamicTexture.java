// Stand-in for the game's DynamicTexture: the renderer is not rebuilt, so it only takes the image.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {

    public DynamicTexture(BufferedImage image) {
    }
}
