// Stand-in for Tooltip Overhaul's RenderUtils: on its own it previews no stack.
package dev.xylonity.tooltipoverhaul.client.util;

import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;

public class RenderUtils {
    public static boolean hasPreviewOfStack(TooltipContext context) {
        return false;
    }
}
