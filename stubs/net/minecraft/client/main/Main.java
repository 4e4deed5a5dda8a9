// Stand-in for the game's client main: <Tier id> [item tag ...].
package net.minecraft.client.main;

import dev.xylonity.tooltipoverhaul.client.frame.*;
import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;
import dev.xylonity.tooltipoverhaul.client.util.RenderUtils;

import java.util.*;

import net.minecraft.*;

public class Main {
    /**
     * Unlike the game's main, which starts the client, this only builds a tiered stack from the
     * arguments and prints the frame scores, the pick and the preview.
     */
    public static void main(String[] args) {
        class_2960 id = new class_2960("modded", "iron_blade");
        Set<class_6862<class_1792>> tags = new HashSet<>();
        for (int i = 1; i < args.length; i++) {
            String[] tag = args[i].split(":");
            tags.add(class_6862.method_40092(class_7924.field_41197, new class_2960(tag[0], tag[1])));
        }
        class_1799 stack = new class_1799(new class_1792(id, tags), 1, new class_2487(Map.of("Tiered", new class_2487(Map.of("Tier", args[0])))));
        // The markers list the item too.
        List<CustomFrameData> frames = new ArrayList<>(List.of(new CustomFrameData(Optional.of("modded"), Set.of(id))));
        for (String rarity : "common uncommon rare epic legendary unique".split(" ")) {
            frames.add(new CustomFrameData(Optional.of("tiered_tooltip_overhaul_compat_" + rarity), Set.of(id)));
        }
        frames.forEach(frame -> System.out.println(frame.namespace().get() + " scores " + frame.matchScore(stack)));
        System.out.println("picked " + CustomFrameManager.findMatch(frames, stack).get().namespace().get()
            + "\npreview " + RenderUtils.hasPreviewOfStack(new TooltipContext(stack, false, null)));
    }
}
