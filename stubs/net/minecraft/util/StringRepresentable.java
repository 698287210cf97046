// Stand-in for the host's net.minecraft.util.StringRepresentable: keeps the serialized-name contract.
package net.minecraft.util;

public interface StringRepresentable {
    default String getSerializedName() { return m_7912_(); }
    String m_7912_();
}
