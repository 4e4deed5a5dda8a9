// Stand-in for Tooltip Overhaul's TooltipContext.
package dev.xylonity.tooltipoverhaul.client.render;

import net.minecraft.class_1799;

public record TooltipContext(class_1799 getStack, boolean isPinned, TooltipContext getOtherTooltipContext) {
}
