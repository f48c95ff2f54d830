// Stand-in for the game's DynamicTexture.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {

    public DynamicTexture(BufferedImage image) {
    }
}
