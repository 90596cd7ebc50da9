// Stand-in.
package net.minecraftforge.client.settings;

/**
 * The real interface declares isActive and conflicts, absent here.
 */
public interface IKeyConflictContext {}
