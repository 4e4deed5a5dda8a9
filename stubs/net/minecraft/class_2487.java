// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.Map;

public record class_2487(Map<String, Object> entries) {
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487(Map.of());
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String string ? string : "";
    }
}
