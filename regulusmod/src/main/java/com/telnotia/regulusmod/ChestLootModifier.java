/*
 * Forge global loot modifier that adds one stack of a configured item to the generated loot. CODEC
 * reads the modifier's conditions through codecStart and the item from the JSON "item" field, then
 * builds the modifier with the constructor; codec() returns that same codec for Forge to use.
 */
package com.telnotia.regulusmod;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

// Adiciona o item do JSON ao loot quando as condições do JSON passam
public class ChestLootModifier extends LootModifier {
    /**
     * Fields decode in the order conditions, then item, and apply passes them to the constructor
     * in that order, so the constructor's parameter order must match.
     */
    public static final Codec<ChestLootModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item))
            .apply(inst, ChestLootModifier::new));

    private final Item item;

    public ChestLootModifier(LootItemCondition[] conditionsIn, Item item) {
        super(conditionsIn);
        this.item = item;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        generatedLoot.add(new ItemStack(this.item));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
