/*
 * Runs after findMatch returns and turns the rarity at the start of the stack's Tiered Tier id
 * into a marker namespace. It then replaces the result with the first frame whose namespace equals
 * that marker. Stacks without a recognised tier keep the result findMatch chose. The same happens
 * when no marker frame exists for that rarity.
 */
package com.fenvitra.tieredtooltipoverhaulcompat.mixin;

import com.fenvitra.tieredtooltipoverhaulcompat.TieredTooltipOverhaulCompat;

import dev.xylonity.tooltipoverhaul.client.frame.CustomFrameData;
import dev.xylonity.tooltipoverhaul.client.frame.CustomFrameManager;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CustomFrameManager.class, remap = false)
public abstract class CustomFrameManagerMixin {

    @Inject(
        method = "findMatch",
        at = @At("RETURN"),
        cancellable = true,
        remap = false,
        require = 1
    )
    private static void tieredTooltipOverhaulCompat$selectTieredFrame(Iterable<CustomFrameData> frames, class_1799 stack, CallbackInfoReturnable<Optional<CustomFrameData>> cir) {
        String rarity = getTieredRarity(stack);
        if (rarity == null) {
            return;
        }

        // For rarity "rare" this gives "tiered_tooltip_overhaul_compat_rare". The test below needs
        // exact equality, unlike the prefix test in CustomFrameDataMixin.
        String marker = TieredTooltipOverhaulCompat.MARKER_PREFIX + rarity;
        for (CustomFrameData frame : frames) {
            if (frame.namespace().isPresent() && marker.equals(frame.namespace().get())) {
                // Only the first matching frame in iteration order is used, so later duplicates of
                // the same marker are ignored.
                cir.setReturnValue(Optional.of(frame));
                return;
            }
        }
    }

    /**
     * Returns null for a null stack, missing NBT, a missing or empty Tier string, or an unknown
     * rarity prefix. The caller treats null as "leave the result alone".
     */
    private static String getTieredRarity(class_1799 stack) {
        if (stack == null || !stack.method_7985()) {
            return null;
        }

        class_2487 root = stack.method_7969();
        if (root == null || !root.method_10545("Tiered")) {
            return null;
        }

        class_2487 tiered = root.method_10562("Tiered");
        String id = tiered.method_10558("Tier");
        if (id == null || id.isEmpty()) {
            return null;
        }

        int colon = id.indexOf(':');
        // Drops any namespace before the first colon, so "tiered:rare_iron" becomes "rare_iron".
        // An id without a colon is used whole.
        String path = colon >= 0 ? id.substring(colon + 1) : id;

        // Tier paths start with the rarity, e.g. <rarity>_<material>.
        if (path.startsWith("common_")) return "common";
        // The trailing underscore keeps "uncommon_gold" from matching the common check. A bare
        // "rare" with no underscore falls through to null.
        if (path.startsWith("uncommon_")) return "uncommon";
        if (path.startsWith("rare_")) return "rare";
        if (path.startsWith("epic_")) return "epic";
        if (path.startsWith("legendary_")) return "legendary";
        if (path.startsWith("unique_")) return "unique";
        return null;
    }
}
