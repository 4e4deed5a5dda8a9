// Stand-in for Minecraft's Item, with its item tags.
package net.minecraft;

import java.util.Set;

public record class_1792(class_2960 id, Set<class_6862<class_1792>> tags) {
}
