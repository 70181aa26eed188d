// Stand-in for Minecraft's slot: an inventory index shown at x, y on the screen.
package net.minecraft;

public class class_1735 {
    private final class_1661 inventory;
    private final int index;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1661 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() {
        return index;
    }

    public boolean method_7681() {
        // Only the item decides emptiness here, while a real stack is also empty at count zero.
        return method_7677().method_7909() != class_1802.field_8162;
    }

    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }
}
