// Stand-in.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /**
     * Keeps only the latest formatting, where the real method merges it into the existing style.
     */
    public MutableComponent m_130940_(ChatFormatting style) { this.style = style; return this; }

    @Override
    public String getString() {
        if (key == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), shown);
    }

    @Override
    public String toString() { return getString() + (style == null ? "" : " (" + style.name().toLowerCase() + ")"); }
}
