// Stand-in for the host's net.minecraft.core.Position: keeps the double-coordinate view.
package net.minecraft.core;

public interface Position {
    double m_7096_();
    double m_7098_();
    double m_7094_();
}
