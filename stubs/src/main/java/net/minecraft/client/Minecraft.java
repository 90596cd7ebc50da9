// Stand-in.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public Entity f_91076_;
    public ServerLevel serverLevel;

    public static Minecraft m_91087_() { return INSTANCE; }
}
