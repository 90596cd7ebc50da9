// Stand-in.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    private static int nextId = 1;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final Level level;
    private final String name;
    private Vec3 position = new Vec3(0.5, 64, 0.5);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private Vec3 look = new Vec3(0, 0, 1);
    private Component customName;
    private boolean customNameVisible;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private boolean capsValid = true;
    public int f_19797_;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(Level level, String name) {
        this.level = level;
        this.name = name;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public final double m_20185_() { return position.f_82479_; }
    public final double m_20186_() { return position.f_82480_; }
    public final double m_20189_() { return position.f_82481_; }
    public Vec3 position() { return position; }
    public void setPos(Vec3 pos) { position = pos; }
    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }
    /**
     * Eye height is fixed at 1.62 and the box at 0.6 by 1.8 for every entity; Minecraft takes both
     * from each entity's own dimensions.
     */
    public final Vec3 m_146892_() { return position.m_82520_(0, 1.62, 0); }
    public final AABB m_20191_() { return new AABB(m_20185_() - 0.3, m_20186_(), m_20189_() - 0.3, m_20185_() + 0.3, m_20186_() + 1.8, m_20189_() + 0.3); }
    public float m_20270_(Entity other) { return (float) Math.sqrt(position.distanceToSqr(other.position)); }
    public Vec3 m_20154_() { return look; }
    public void setLook(Vec3 look) { this.look = look.normalize(); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_5997_(double x, double y, double z) { deltaMovement = deltaMovement.m_82520_(x, y, z); }
    public boolean m_6144_() { return shiftKeyDown; }
    /**
     * Returns the shift flag; Minecraft's isCrouching checks for the crouching pose instead.
     */
    public boolean m_6047_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    /**
     * Looks up the fluid at the feet block on every call; Minecraft's isInWater and isInLava read
     * state that is updated during the entity's tick.
     */
    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_); }
    public boolean m_20077_() { return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13132_); }
    public void m_20095_() { remainingFireTicks = 0; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void m_6593_(Component name) { customName = name; }
    public void m_20340_(boolean visible) { customNameVisible = visible; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public Component m_5446_() { return customName != null ? customName : Component.m_237113_(name); }
    public boolean m_6084_() { return true; }
    public boolean m_6087_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_213846_(Component message) {}

    public void tick() {
        f_19797_++;
        remainingFireTicks = m_20077_() ? 300 : Math.max(0, remainingFireTicks - 1);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (capsValid && found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }

    @SuppressWarnings("unchecked")
    public CompoundTag saveCapabilities() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> s) tag.m_128365_(key.toString(), ((INBTSerializable<CompoundTag>) s).serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void loadCapabilities(CompoundTag tag) {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> s && tag.m_128441_(key.toString())) ((INBTSerializable<CompoundTag>) s).deserializeNBT(tag.getCompound(key.toString()));
        });
    }
}
