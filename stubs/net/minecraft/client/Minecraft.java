// Stand-in for the game: its textures and main-thread tasks.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {

    private static final Minecraft instance = new Minecraft();

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return new TextureManager();
    }

    public void func_152344_a(Runnable task) {
        // Always queues, while the game runs the task at once on its own thread.
        tasks.add(task);
    }

    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }
}
