// Stand-in.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    /**
     * ambient, visible and showIcon are ignored here; Minecraft's instance stores them.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }
    public boolean tickDown() { return --duration <= 0; }

    @Override
    public String toString() { return effect + " " + (amplifier + 1) + " (" + duration + " ticks)"; }
}
