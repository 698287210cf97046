// Stand-in for Forge's net.minecraftforge.fml.LogicalSide: keeps the two logical sides.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;
}
