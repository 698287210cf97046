// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext: keeps the namespace of the mod whose code the loader is running.
package net.minecraftforge.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private volatile String activeNamespace = "minecraft";

    public static ModLoadingContext get() { return INSTANCE; }
    public String getActiveNamespace() { return activeNamespace; }
    public void setActiveNamespace(String modId) { activeNamespace = modId == null ? "minecraft" : modId; }
}
