/*
 * Tests that a stack's Tiered tier picks its rarity marker frame over the normal one, that marker
 * frames score 0 in normal matching, and which sword-tagged stacks get a preview. Every stack
 * wraps the one item ID, and the static comparison-key flag is the only shared state a test
 * changes.
 */
package com.fenvitra.tieredtooltipoverhaulcompat;

import static org.junit.jupiter.api.Assertions.*;

import dev.xylonity.tooltipoverhaul.client.frame.*;
import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;
import dev.xylonity.tooltipoverhaul.client.util.*;

import java.util.*;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class TieredTooltipOverhaulCompatTest {
    private static final class_2960 ID = new class_2960("modded", "iron_blade");
    private static final CustomFrameData NORMAL = new CustomFrameData(Optional.of("modded"), Set.of(ID));
    private static final CustomFrameData COMMON = marker("common");
    private static final CustomFrameData UNCOMMON = marker("uncommon");

    private static CustomFrameData marker(String rarity) {
        return new CustomFrameData(Optional.of(TieredTooltipOverhaulCompat.MARKER_PREFIX + rarity), Set.of(ID));
    }

    private static class_1799 stack(int count, Map<String, Object> nbt, String tag) {
        class_6862<class_1792> tagKey = class_6862.method_40092(class_7924.field_41197, new class_2960("c", tag));
        return new class_1799(new class_1792(ID, Set.of(tagKey)), count, new class_2487(nbt));
    }

    // No marker for rare; a null tier gives NBT without Tiered.
    private static CustomFrameData picked(String tier) {
        // A null tier gives an empty compound rather than null NBT, so the stack has NBT but no
        // Tiered key.
        Map<String, Object> nbt = tier == null ? Map.of() : Map.of("Tiered", new class_2487(Map.of("Tier", tier)));
        // The trailing common marker equals COMMON by value, so assertSame expects the first
        // matching marker to win; get() throws if no frame matches.
        return CustomFrameManager.findMatch(List.of(NORMAL, COMMON, UNCOMMON, marker("common")), stack(1, nbt, "")).get();
    }

    private static boolean preview(int count, boolean pinned, TooltipContext other) {
        return RenderUtils.hasPreviewOfStack(new TooltipContext(stack(count, Map.of(), "swords"), pinned, other));
    }

    @Test
    void tieredRarityPicksItsFirstMarkerFrame() {
        assertSame(UNCOMMON, picked("tiered:uncommon_iron"));
        assertSame(COMMON, picked("common_iron"));
        assertSame(NORMAL, picked("tiered:rare_iron"));
        assertSame(NORMAL, picked("tiered:broken_iron"));
        assertSame(NORMAL, picked(null));
    }

    @Test
    void markerFramesNeverMatchNormally() {
        // Untransformed, the stub CustomFrameData scores 1 for any frame listing ID, and the
        // marker namespace is expected to drop that to 0.
        assertEquals(0, COMMON.matchScore(stack(1, Map.of(), "")));
        assertEquals(1, NORMAL.matchScore(stack(1, Map.of(), "")));
    }

    @Test
    void toolTagsGrantThePreviewToUnpinnedStacksUnlessCompared() {
        assertTrue(preview(1, false, null));
        assertFalse(RenderUtils.hasPreviewOfStack(new TooltipContext(stack(1, Map.of(), "bows"), false, null)));
        assertFalse(preview(1, true, null));
        assertFalse(preview(0, false, null));
        EquippedContextCalculator.comparisonKeyDown = true;
        // With the key down, a stack compared against another tooltip loses the preview, and
        // without one it keeps it.
        assertFalse(preview(1, false, new TooltipContext(null, false, null)));
        assertTrue(preview(1, false, null));
        EquippedContextCalculator.comparisonKeyDown = false;
    }
}
