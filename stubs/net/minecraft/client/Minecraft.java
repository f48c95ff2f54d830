// Stand-in for the game: its texture manager and the tasks queued for its main thread.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {

    private static final Minecraft instance = new Minecraft();

    private final TextureManager textureManager = new TextureManager();

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public void func_152344_a(Runnable task) {
        tasks.add(task);
    }

    // One turn of the game loop: runs the queued tasks on the calling thread, the main thread.
    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }
}
