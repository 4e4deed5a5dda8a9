// Stand-in for Tooltip Overhaul's frame; its normal rule lists item ids.
package dev.xylonity.tooltipoverhaul.client.frame;

import java.util.*;

import net.minecraft.*;

public record CustomFrameData(Optional<String> namespace, Set<class_2960> items) {
    public int matchScore(class_1799 stack) {
        return items.contains(stack.method_7909().id()) ? 1 : 0;
    }
}
