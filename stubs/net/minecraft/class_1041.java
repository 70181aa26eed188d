// Stand-in for Minecraft's window: method_4490() its GLFW handle, method_4495() its GUI scale.
package net.minecraft;

public record class_1041(long method_4490, double method_4495) {
}
