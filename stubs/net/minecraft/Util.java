// Stand-in for the host's net.minecraft.Util: keeps the clock and the make-and-configure helper.
package net.minecraft;

import java.util.function.Consumer;

public final class Util {
    private Util() {}
    public static long m_137550_() { return System.nanoTime() / 1_000_000L; }
    public static <T> T m_137469_(T object, Consumer<? super T> init) { init.accept(object); return object; }
}
