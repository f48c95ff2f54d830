/*
 * Checks cape loading against a local texture host that serves a cape file for one player ID and
 * answers 404 for another. The first lookups must give the placeholder; the game's task queue is
 * then ticked until a reload callback has run and the failed download shows on standard error.
 * Afterwards, new players with the same IDs must get the downloaded cape's location or still the
 * placeholder.
 */
package ga.play7games.capemod.mixin;

import static org.junit.Assert.assertEquals;

import com.mojang.authlib.GameProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import org.junit.Test;
import texturehost.TextureHost;

public class MixinCapeRenderTest {

    /**
     * Each reload callback appends its player's cape location, so the final string also shows how
     * many reloads ran in all players.
     */
    private String reloads = "";

    private MixinCapeRender player(UUID id) {
        return new MixinCapeRender(new GameProfile(id, "test")) {
            public void func_178841_j() {
                reloads += func_178861_h();
            }
        };
    }

    @Test
    public void downloadedCapeReplacesPlaceholder() throws Exception {
        // Port 0 lets the OS pick a free port.
        System.setProperty("capemod.host", "http://localhost:" + TextureHost.start(0, new File("target")).getAddress().getPort());
        UUID withCape = UUID.randomUUID();
        UUID noCape = UUID.randomUUID();
        Files.copy(new File("target/classes/assets/capemod/textures/placeholder_cape.png").toPath(), new File("target", withCape + ".png").toPath());
        MixinCapeRender first = player(withCape);
        Field texturesLoaded = MixinCapeRender.class.getDeclaredField("field_178864_d");
        texturesLoaded.setAccessible(true);
        texturesLoaded.setBoolean(first, true);
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true));

        assertEquals("capemod:textures/placeholder_cape.png", first.func_178861_h().toString());
        player(noCape).func_178861_h();
        // A failed download prints its URL.
        for (int tick = 0; tick < 100 && (reloads.isEmpty() || !errors.toString().contains(noCape.toString())); tick++) {
            Thread.sleep(50);
            Minecraft.func_71410_x().tick();
        }
        System.setErr(err);
        assertEquals("dynamic/cape/" + withCape, player(withCape).func_178861_h().toString());
        // Exactly one callback, for the player with a cape, may have fired across all players.
        assertEquals("dynamic/cape/" + withCape, reloads);
        assertEquals("capemod:textures/placeholder_cape.png", player(noCape).func_178861_h().toString());
    }
}
