// Stand-in for the host's net.minecraft.client.gui.components.BossHealthOverlay: the boss bars the server shows this client, by id, in a public map a run can read; it draws nothing.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.BossEvent;

public class BossHealthOverlay {
    public final Map<UUID, BossEvent> events = new LinkedHashMap<>();
}
