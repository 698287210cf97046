// Stand-in for the host's net.minecraft.client.renderer.blockentity.BlockEntityRenderers: keeps the renderer provider registered for each block-entity type and builds the renderers.
package net.minecraft.client.renderer.blockentity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    public static Map<BlockEntityType<?>, BlockEntityRenderer<?>> createEntityRenderers(BlockEntityRendererProvider.Context context) {
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new LinkedHashMap<>();
        // A provider's failure passes out as it is and the map stays mutable; the game returns an
        // immutable map.
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_173570_(context)));
        return renderers;
    }
}
