// Stand-in.
package net.minecraft.world.level.storage.loot;

import java.util.Random;
import net.minecraft.resources.ResourceLocation;

/**
 * Only the table id and random are carried here.
 */
public record LootContext(ResourceLocation table, Random random) {}
