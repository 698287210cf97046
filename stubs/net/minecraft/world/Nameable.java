// Stand-in for the host's net.minecraft.world.Nameable: keeps a name and its display form.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component m_7755_();
}
