// Stand-in for the game's ResourceLocation.
package net.minecraft.util;

public class ResourceLocation {

    private final String name;

    /**
     * Keeps the string whole, while the game splits it into namespace and path.
     */
    public ResourceLocation(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
