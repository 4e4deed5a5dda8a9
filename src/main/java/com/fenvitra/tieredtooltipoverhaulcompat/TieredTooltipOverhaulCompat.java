package com.fenvitra.tieredtooltipoverhaulcompat;

/**
 * Small compatibility layer between Tiered item NBT and Tooltip Overhaul.
 *
 * <p>The tier id stored in an item's {@code Tiered} NBT selects a Tooltip Overhaul frame whose
 * namespace is {@link #MARKER_PREFIX} followed by the rarity.</p>
 */
public final class TieredTooltipOverhaulCompat {
    /**
     * Frames whose namespace starts with this prefix are never matched by normal rules; they are
     * picked only by Tiered rarity.
     */
    public static final String MARKER_PREFIX = "tiered_tooltip_overhaul_compat_";

    private TieredTooltipOverhaulCompat() {
    }
}
