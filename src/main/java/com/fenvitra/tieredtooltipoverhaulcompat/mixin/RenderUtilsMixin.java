/*
 * Runs after hasPreviewOfStack and changes a false result to true for a non-empty stack in any of
 * five conventional item tags. The change is skipped when the context is pinned, or when a
 * comparison is requested and another tooltip context exists. Results that are already true pass
 * through unchanged.
 */
package com.fenvitra.tieredtooltipoverhaulcompat.mixin;

import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;
import dev.xylonity.tooltipoverhaul.client.util.EquippedContextCalculator;
import dev.xylonity.tooltipoverhaul.client.util.RenderUtils;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RenderUtils.class)
public abstract class RenderUtilsMixin {

    /**
     * The tag keys are built once when the class loads and reused on every call.
     */
    private static final class_6862<class_1792> SWORDS = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "swords"));
    private static final class_6862<class_1792> PICKAXES = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "pickaxes"));
    private static final class_6862<class_1792> AXES = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "axes"));
    private static final class_6862<class_1792> SHOVELS = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "shovels"));
    private static final class_6862<class_1792> HOES = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "hoes"));

    /**
     * Also grants preview eligibility to unpinned stacks in the conventional weapon/tool item tags
     * ({@code c:swords}, {@code c:pickaxes}, {@code c:axes}, {@code c:shovels}, {@code c:hoes}),
     * unless a comparison with another tooltip is being shown.
     */
    @Inject(
        method = "hasPreviewOfStack",
        at = @At("RETURN"),
        cancellable = true,
        remap = false
    )
    private static void tieredTooltipOverhaulCompat$allowConventionalToolPreview(TooltipContext context, CallbackInfoReturnable<Boolean> cir) {
        // An existing true result is kept, so this hook only ever widens eligibility.
        if (cir.getReturnValue()) {
            return;
        }

        if (context == null || context.isPinned()) {
            return;
        }

        // Both conditions must hold to skip. A comparison request with no other tooltip context
        // still falls through to the tag check.
        if (EquippedContextCalculator.isComparisonRequested() && context.getOtherTooltipContext() != null) {
            return;
        }

        class_1799 stack = context.getStack();
        if (stack == null || stack.method_7960()) {
            return;
        }

        // Membership in any single tag is enough. The checks short-circuit in the order listed.
        if (stack.method_31573(SWORDS) || stack.method_31573(PICKAXES) || stack.method_31573(AXES) || stack.method_31573(SHOVELS) || stack.method_31573(HOES)) {
            cir.setReturnValue(true);
        }
    }
}
