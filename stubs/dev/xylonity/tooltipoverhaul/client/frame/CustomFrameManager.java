// Stand-in for Tooltip Overhaul's frame search: the best score above 0.
package dev.xylonity.tooltipoverhaul.client.frame;

import java.util.*;
import java.util.stream.StreamSupport;

import net.minecraft.class_1799;

public class CustomFrameManager {
    public static Optional<CustomFrameData> findMatch(Iterable<CustomFrameData> frames, class_1799 stack) {
        return StreamSupport.stream(frames.spliterator(), false).filter(frame -> frame.matchScore(stack) > 0)
            .max(Comparator.comparingInt(frame -> frame.matchScore(stack)));
    }
}
