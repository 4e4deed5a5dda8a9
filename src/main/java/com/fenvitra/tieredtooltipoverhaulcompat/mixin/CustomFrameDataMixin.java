/*
 * Makes matchScore return 0 at once for any frame whose namespace starts with the marker prefix,
 * so the frame's own rules are never evaluated; CustomFrameManagerMixin picks these frames by tier
 * instead.
 */
package com.fenvitra.tieredtooltipoverhaulcompat.mixin;

import com.fenvitra.tieredtooltipoverhaulcompat.TieredTooltipOverhaulCompat;

import dev.xylonity.tooltipoverhaul.client.frame.CustomFrameData;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CustomFrameData.class, remap = false)
public abstract class CustomFrameDataMixin {

    @Inject(
        method = "matchScore",
        at = @At("HEAD"),
        cancellable = true,
        remap = false,
        require = 1
    )
    private void tieredTooltipOverhaulCompat$markerIsNotANormalRule(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        // The double cast through Object is needed because the mixin class is not statically a
        // CustomFrameData, though at runtime this is the target instance.
        CustomFrameData self = (CustomFrameData) (Object) this;
        if (self.namespace().isPresent() && self.namespace().get().startsWith(TieredTooltipOverhaulCompat.MARKER_PREFIX)) {
            // Setting a return value in a cancellable HEAD injection cancels the rest of the
            // original method.
            cir.setReturnValue(0);
        }
    }
}
