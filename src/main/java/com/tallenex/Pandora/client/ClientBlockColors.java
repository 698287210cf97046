/*
 * Registers client-side tint handlers for blocks and items and adds one item to a creative tab.
 * Grass-like blocks follow the biome colour in the world and fall back to a fixed grass colour
 * when no level or position is given. Lichen and grass get a gradient computed only from their
 * coordinates. The wing stand's colour comes from its block entity, and item tints are mostly
 * constants or data stored on the stack.
 */
package com.tallenex.Pandora.client;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.block.CurtainBlock;
import com.tallenex.Pandora.block.WingDisplayStandBlock;
import com.tallenex.Pandora.blockentity.WingDisplayStandBlockEntity;
import com.tallenex.Pandora.item.EncryptedDocumentItem;
import com.tallenex.Pandora.language.FactionType;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.level.GrassColor;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientBlockColors {

    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        // In the world this follows the biome colour; with no level or position, as when there is
        // no world context, it falls back to GrassColor.m_46415_(0.5, 1.0).
        event.register((state, level, pos, tintIndex) -> {
            if (level != null && pos != null) {
                return BiomeColors.m_108793_(level, pos);
            }
            return GrassColor.m_46415_(0.5D, 1.0D);
        }, BlockInit.INVERTED_GRASS.get());

        event.register((state, level, pos, tintIndex) -> {
            // Only tint layer 0 is coloured, and only when the state has CurtainBlock.COLOR; every
            // other layer stays white.
            if(tintIndex == 0 && state.m_61138_(CurtainBlock.COLOR)) {
                return state.m_61143_(CurtainBlock.COLOR).m_41070_();
            }
            return 0xFFFFFF;
        }, BlockInit.CURTAIN.get());

        event.register((state, level, pos, tintIndex) -> {
            if (level != null && pos != null) {
                return BiomeColors.m_108793_(level, pos);
            }
            return GrassColor.m_46415_(0.5D, 1.0D);
        }, BlockInit.FALSE_GRASS.get());

        // Color por posición: la variación elige la paleta y la forma el punto del degradado
        event.register((state, level, pos, tintIndex) -> {
            if (level != null && pos != null) {

                double neonScale = 0.01;
                // With neonScale 0.01 the palette changes slowly: the sum runs from -2 to 2 and is
                // cut into three bands at -0.3 and 0.3.
                double variation = Math.sin(pos.m_123341_() * neonScale) + Math.cos(pos.m_123343_() * neonScale);

                double shapeScale = 0.25;
                double rawShape = (Math.sin(pos.m_123341_() * shapeScale) +
                        Math.cos(pos.m_123342_() * shapeScale * 1.2) +
                        Math.sin(pos.m_123343_() * shapeScale)) / 3.0;
                // The shape term averages three values in [-1,1], so t lies in [0,1]; at (0,0,0)
                // rawShape is 1/3 and t≈0.667.
                double t = (rawShape + 1.0) / 2.0;

                int startR, startG, startB;
                int endR, endG, endB;

                // At (0,0,0) the variation is 0+1=1, so the third palette applies, and t≈0.667
                // gives r=38, g=186, b=13, which packs to 0x26BA0D.
                if (variation < -0.3) {
                    startR = 50; startG = 0; startB = 80;
                    endR = 255;  endG = 0;   endB = 255;
                } else if (variation < 0.3) {
                    startR = 0;  startG = 30; startB = 90;
                    endR = 0;    endG = 255;  endB = 255;
                } else {
                    startR = 0;  startG = 50;  startB = 0;
                    endR = 57;   endG = 255;   endB = 20;
                }

                int r = interpolate(startR, endR, t);
                int g = interpolate(startG, endG, t);
                int b = interpolate(startB, endB, t);

                return (r << 16) | (g << 8) | b;
            }
            // With no level or position a fixed cyan is used, the same as the inventory colour
            // given to these items.
            return 0x00FFFF;
        }, BlockInit.PANDORA_LICHEN.get(), BlockInit.PANDORA_GRASS.get());

        event.register((state, level, pos, tintIndex) -> {
            if (tintIndex == 0 && level != null && pos != null) {

                // The upper half reads the block entity from the position under it, so both halves
                // show the colour stored in the lower half's entity.
                BlockPos lowerHalfPos = state.m_61143_(WingDisplayStandBlock.HALF) == DoubleBlockHalf.UPPER
                        ? pos.m_7495_() : pos;

                var be = level.m_7702_(lowerHalfPos);
                if (be instanceof WingDisplayStandBlockEntity standEntity) {
                    return standEntity.getWingColor();
                }
            }
            return 0xFFFFFF;
        }, BlockInit.WING_DISPLAY_STAND.get());
    }

    /**
     * Linear blend with the result truncated toward zero, so t=0.667 from 0 to 57 gives 38.
     */
    private static int interpolate(int start, int end, double t) {
        return (int)(start + ((double)(end - start) * t));
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {

        event.register((stack, tintIndex) -> {
            return 0xFFFFFF;}, ItemInit.CURTAIN_ITEM.get());

        // One constant cyan tint is shared by all four grass and lichen items.
        ItemColor inventoryColor = (stack, tintIndex) -> 0x00FFFF;

        event.register(inventoryColor,
                ItemInit.INVERTED_GRASS_ITEM.get(),
                ItemInit.FALSE_GRASS.get(),
                ItemInit.PANDORA_LICHEN.get(),
                ItemInit.PANDORA_GRASS.get());

        event.register((stack, tintIndex) -> {
            if(tintIndex == 0) {
                // Tint layer 0 takes the dyed colour from the stack through
                // DyeableLeatherItem.m_41121_; other layers are white.
                return ((DyeableLeatherItem) stack.m_41720_()).m_41121_(stack);
            }
            return 0xFFFFFF;
        }, ItemInit.ACTIVE_ELYTRA.get());

        event.register((stack, tintIndex) -> {
            // Only layer 1 of translated ENGINEERS or SKY_CITIZENS documents uses the stack's
            // overlay colour; everything else returns 0xFFFFFFFF.
            if (tintIndex == 1 && EncryptedDocumentItem.isTranslated(stack)) {
                FactionType faction = EncryptedDocumentItem.getFaction(stack);
                if (faction == FactionType.ENGINEERS || faction == FactionType.SKY_CITIZENS) {
                    return EncryptedDocumentItem.getOverlayColor(stack);
                }
            }
            return 0xFFFFFFFF;
        }, ItemInit.ENCRYPTED_DOCUMENT.get());
    }

    @SubscribeEvent
    public static void buildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Adds INVERTED_GRASS_ITEM only to the tab keyed CreativeModeTabs.f_256776_.
        if (event.getTabKey() == CreativeModeTabs.f_256776_) {
            event.m_246326_(ItemInit.INVERTED_GRASS_ITEM.get());
        }
    }
}
