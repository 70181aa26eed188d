// Stand-in for Minecraft's player screen handler: its slots, laid out as the inventory screen shows them.
package net.minecraft;

public class class_1723 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();

    public class_1723(class_1661 inventory) {
        // The real handler's list begins with crafting and armour slots; here it holds only main,
        // hotbar and offhand.
        for (int i = 9; i < 36; i++) field_7761.add(new class_1735(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) field_7761.add(new class_1735(inventory, i, 8 + i * 18, 142));
        field_7761.add(new class_1735(inventory, 40, 77, 62));
    }
}
