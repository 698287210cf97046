// Stand-in for the host's net.minecraft.world.item.TooltipFlag: keeps whether advanced tooltips are on.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;
    boolean m_7050_();
}
