// Stand-in.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    /**
     * Only IN_GAME exists; the real enum also has UNIVERSAL and GUI.
     */
    IN_GAME
}
