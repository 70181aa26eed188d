// Stand-in for Minecraft's items: air (an empty stack's item) and the totem of undying.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = new class_1792();
    public static final class_1792 field_8288 = new class_1792();
}
