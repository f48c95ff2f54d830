/*
 * Replaces the cape lookup on NetworkPlayerInfo with a per-player cache held in a static map keyed
 * by UUID. The first lookup for a player stores a bundled placeholder, starts a background HTTP
 * download of that player's cape image and returns the placeholder. When the image arrives, a task
 * registers it as a dynamic texture and swaps it into the cache, and later lookups just read the
 * map.
 */
package ga.play7games.capemod.mixin;

import com.mojang.authlib.GameProfile;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(NetworkPlayerInfo.class)
public abstract class MixinCapeRender {

    /**
     * The UUID of this profile is the cache key, so the profile must be set before the first
     * lookup.
     */
    @Shadow private GameProfile field_178867_a;

    @Shadow private boolean field_178864_d;

    private ResourceLocation locationCape;

   /**
    * Shared by every instance and never cleared, so one entry serves all lookups for a player
    * until the game closes.
    */
   private static final Map<UUID, ResourceLocation> capeCache = new HashMap<UUID, ResourceLocation>();

   private static final ResourceLocation PLACEHOLDER_CAPE = new ResourceLocation("capemod:textures/placeholder_cape.png");

    public MixinCapeRender(GameProfile gameProfile) {
        this.field_178867_a = gameProfile;
    }

    @Overwrite
    public ResourceLocation func_178861_h() {
        UUID playerId = field_178867_a.getId();

        // Check if the cape is already cached
        if (capeCache.containsKey(playerId)) {
            return capeCache.get(playerId);
        }

        // Use a placeholder while downloading the real cape
        // The placeholder is cached before the download starts, so later calls for this player
        // return it and do not start another download. If the download or texture creation fails,
        // the placeholder stays for the rest of the session.
        capeCache.put(playerId, PLACEHOLDER_CAPE);

        // Download the cape asynchronously to prevent blocking
        CompletableFuture.supplyAsync(() -> downloadCape(playerId)).thenAccept(capeImage -> {
            // A null image means the download failed, so the placeholder stays in the cache.
            if (capeImage != null) {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    // Texture creation happens on the main thread
                    ResourceLocation capeTextureLocation = createCapeTexture(capeImage, playerId);
                    if (capeTextureLocation != null) {
                        capeCache.put(playerId, capeTextureLocation);
                        // The shadowed method is called only when this flag is set, and only after
                        // the cache already holds the new texture location.
                        if (field_178864_d) {
                            func_178841_j();
                        }
                    }
                });
            }
        });

        // The first call always returns the placeholder, even if the download finishes quickly,
        // because the swap happens later on another thread.
        return PLACEHOLDER_CAPE;
    }

    private BufferedImage downloadCape(UUID playerId) {
        String capeUrl = System.getProperty("capemod.host", "https://texture-host.example") + "/api/getcape/?uuid=" + playerId;
        if (capeUrl == null || capeUrl.equalsIgnoreCase("default")) {
            return null;
        }

        HttpURLConnection connection = null;
        try {
            URL url = new URL(capeUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Connecting and each read are each capped at 3000 ms, so an unreachable host cannot
            // hold the worker thread for long.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setRequestMethod("GET");
            // ImageIO.read returns null for data it cannot decode, and the caller treats that like
            // a failed download.
            return ImageIO.read(connection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs on both success and failure, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    private ResourceLocation createCapeTexture(BufferedImage capeImage, UUID playerId) {
        try {
            DynamicTexture capeTexture = new DynamicTexture(capeImage);
            // The texture is registered under "cape/" plus the UUID, which gives each player a
            // distinct name.
            return Minecraft.func_71410_x().func_110434_K().func_110578_a("cape/" + playerId, capeTexture);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Shadow
    public abstract void func_178841_j();
}
