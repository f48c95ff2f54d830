// Does the game's part: asks each player's cape, ticks for 3 s, asks again.
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import ga.play7games.capemod.mixin.MixinCapeRender;
import net.minecraft.client.Minecraft;

public class CapeExample {

    public static void main(String[] args) throws InterruptedException {
        MixinCapeRender[] players = new MixinCapeRender[args.length];
        for (int i = 0; i < args.length; i++) {
            players[i] = new MixinCapeRender(new GameProfile(UUID.fromString(args[i]), "test")) {
                public void func_178841_j() {
                }
            };
            System.out.println(args[i] + " " + players[i].func_178861_h());
        }
        for (int tick = 0; tick < 30; tick++) {
            Thread.sleep(100);
            Minecraft.func_71410_x().tick();
        }
        for (int i = 0; i < args.length; i++) {
            System.out.println(args[i] + " " + players[i].func_178861_h());
        }
    }
}
