// Stand-in for Tooltip Overhaul's EquippedContextCalculator; the game sets the comparison key's state.
package dev.xylonity.tooltipoverhaul.client.util;

public class EquippedContextCalculator {
    public static boolean comparisonKeyDown;

    public static boolean isComparisonRequested() {
        return comparisonKeyDown;
    }
}
