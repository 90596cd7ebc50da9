// Stand-in.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only five of the real formatting codes exist here.
     */
    GOLD, RED, GRAY, YELLOW, LIGHT_PURPLE
}
