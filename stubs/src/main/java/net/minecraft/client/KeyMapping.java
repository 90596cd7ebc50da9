// Stand-in.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private int clickCount;
    private boolean down;

    /**
     * Ignores the conflict context and input type, which the real mapping keeps.
     */
    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getName() { return name; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean m_90857_() { return down; }
    public void click() { clickCount++; }
    public void setDown(boolean down) { this.down = down; }

    @Override
    public String toString() { return Component.m_237115_(name).getString() + " [" + (char) keyCode + "] " + Component.m_237115_(category).getString(); }
}
