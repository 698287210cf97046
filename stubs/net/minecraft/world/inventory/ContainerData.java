// Stand-in for the host's net.minecraft.world.inventory.ContainerData: keeps a menu's synced int values.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);
    void set(int index, int value);
    int getCount();

    default int m_6413_(int index) { return get(index); }
}
