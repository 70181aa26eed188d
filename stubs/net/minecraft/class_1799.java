// Stand-in for Minecraft's item stack: method_7909() its item.
package net.minecraft;

public record class_1799(class_1792 method_7909) {
}
