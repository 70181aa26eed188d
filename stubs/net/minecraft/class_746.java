// Stand-in for Minecraft's client player: its inventory, its hands and its inventory screen handler.
package net.minecraft;

public class class_746 {
    private final class_1661 inventory = new class_1661();
    public final class_1723 field_7498 = new class_1723(inventory);

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5810 ? 40 : inventory.field_7545);
    }
}
