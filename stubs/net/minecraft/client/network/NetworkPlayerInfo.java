// Stand-in for the game's NetworkPlayerInfo, the class that the mod's mixin is applied to.
package net.minecraft.client.network;

public class NetworkPlayerInfo {
}
