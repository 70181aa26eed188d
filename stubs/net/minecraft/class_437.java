// Stand-in for Minecraft's screen: its size in GUI pixels.
package net.minecraft;

public class class_437 {
    public int field_22789;
    public int field_22790;
}
