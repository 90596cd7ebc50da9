// Stand-in.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    static LootItemCondition parse(JsonObject json) {
        String type = json.get("condition").getAsString();
        return switch (type) {
            case "minecraft:random_chance" -> {
                float chance = json.get("chance").getAsFloat();
                yield context -> context.random().nextFloat() < chance;
            }
            case "forge:loot_table_id" -> {
                ResourceLocation table = ResourceLocation.parse(json.get("loot_table_id").getAsString());
                yield context -> table.equals(context.table());
            }
            // Only these two conditions parse here; the real registry supports many more.
            default -> throw new IllegalArgumentException("Unknown loot condition " + type);
        };
    }
}
