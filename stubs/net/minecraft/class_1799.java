// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public record class_1799(class_1792 method_7909, int count, class_2487 method_7969) {
    public boolean method_7985() {
        return method_7969 != null;
    }

    /**
     * Unlike Minecraft's, there is no air-item check here.
     */
    public boolean method_7960() {
        return count <= 0;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return method_7909.tags().contains(tag);
    }
}
