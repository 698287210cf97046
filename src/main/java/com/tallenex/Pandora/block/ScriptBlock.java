/*
 * Defines a script block whose state holds a horizontal facing, a FactionType taken from the
 * block's height, a scrap count from 1 to 3 and a studied flag. Placement fills in all four
 * properties. The first time the block appears, a server-side check rewrites the faction if it
 * disagrees with the height. A click only responds when a LexiconItem is held: it reports studied
 * blocks and passes on unstudied ones. While unstudied, the block gives off dust in its faction's
 * colour on the client whenever the local player holds a lexicon.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.item.LexiconItem;
import com.tallenex.Pandora.language.FactionType;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ScriptBlock extends Block {
    
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<FactionType> FACTION = EnumProperty.m_61587_("faction", FactionType.class);
    /**
     * The range 1..3 covers the 1 + roll result set at placement, and it also covers the
     * constructor default of 2.
     */
    public static final IntegerProperty SCRAP_COUNT = IntegerProperty.m_61631_("scrap_count", 1, 3);
    public static final BooleanProperty STUDIED = BooleanProperty.m_61465_("studied");
    
    public ScriptBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This default state holds until placement overrides every property. All four properties
        // must be registered in m_7926_, or setting them here throws.
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(FACING, Direction.NORTH)
            .m_61124_(FACTION, FactionType.DEEP_DWELLERS)
            .m_61124_(SCRAP_COUNT, 2)
            .m_61124_(STUDIED, false));
    }
    

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, FACTION, SCRAP_COUNT, STUDIED);
    }
    
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        // The faction depends on the Y coordinate alone, so blocks at the same height always share
        // a faction.
        FactionType faction = FactionType.getByHeight(pos.m_123342_());
        // A roll with bound 3 yields 0 to 2, so scraps is 1, 2 or 3. For example, a roll of 2
        // gives 3 scraps.
        int scraps = 1 + context.m_43725_().f_46441_.m_188503_(3);
        
        // Facing is the context direction flipped. STUDIED is reset to false explicitly, so a
        // placed block always starts unstudied.
        return this.m_49966_()
            .m_61124_(FACING, context.m_8125_().m_122424_())
            .m_61124_(FACTION, faction)
            .m_61124_(SCRAP_COUNT, scraps)
            .m_61124_(STUDIED, false);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring becomes a rotation computed from the current facing, and that rotation is then
        // applied to the state.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        
        // The faction is always derived from the height the block sits at
        if (!level.m_5776_() && !oldState.m_60713_(this)) {
            // This is reached only on the server, and only when the previous state was a different
            // block. Later changes to this block's own properties, such as STUDIED, never re-run
            // the correction.
            FactionType expectedFaction = FactionType.getByHeight(pos.m_123342_());
            if (state.m_61143_(FACTION) != expectedFaction) {
                // Flag 2 sends the change to clients without notifying neighbours. The new state
                // is still this block, so the correction does not trigger again.
                level.m_7731_(pos, state.m_61124_(FACTION, expectedFaction), 2);
            }
        }
    }
    
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, 
            InteractionHand hand, BlockHitResult hit) {
        // Anything other than a lexicon fails the interaction. The hint is sent from the server
        // side only, so it appears once.
        if (!(player.m_21120_(hand).m_41720_() instanceof LexiconItem)) {
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237113_("Для расшифровки каракулей нужен Словарь Пандоры")
                    .m_130940_(ChatFormatting.GRAY), true);
            }
            return InteractionResult.FAIL;
        }
        
        if (state.m_61143_(STUDIED)) {
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237113_("Эти каракули уже перенесены в Словарь.")
                    .m_130940_(ChatFormatting.YELLOW), true);
            }
            // A studied block consumes the click with SUCCESS. An unstudied one returns PASS
            // below, so the interaction continues past this block.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
    
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(STUDIED)) {
            return;
        }
        
        // Particles only show while the local player holds a lexicon in either hand
        net.minecraft.client.player.LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // With no local player, no particle is spawned.
        if (player != null) {
            boolean holdingLexicon = player.m_21205_().m_41720_() instanceof LexiconItem || 
                                     player.m_21206_().m_41720_() instanceof LexiconItem;
            
            // Given a lexicon is held, a particle spawns on about 65% of calls.
            if (holdingLexicon && random.m_188501_() < 0.65f) {
                // The colour comes from the height, which is the same value placement and m_6807_
                // store in FACTION.
                FactionType faction = FactionType.getByHeight(pos.m_123342_());
                int color = faction.getParticleColor();
                // A packed 0xRRGGBB int is split into 0..1 channels. For example, 0xFF8000 gives r
                // 1.0, g about 0.502 and b 0.0.
                float r = ((color >> 16) & 0xFF) / 255.0f;
                float g = ((color >> 8) & 0xFF) / 255.0f;
                float b = (color & 0xFF) / 255.0f;
                
                Direction facing = state.m_61143_(FACING);
                // Particles are centred 0.55 blocks out along the facing, just past the face. They
                // get ±0.3 horizontal and ±0.4 vertical jitter. A north facing shifts z by -0.55
                // and x by 0.
                double x = pos.m_123341_() + 0.5 + facing.m_122429_() * 0.55 + (random.m_188500_() - 0.5) * 0.6;
                double y = pos.m_123342_() + 0.5 + (random.m_188500_() - 0.5) * 0.8;
                double z = pos.m_123343_() + 0.5 + facing.m_122431_() * 0.55 + (random.m_188500_() - 0.5) * 0.6;
                
                // Dust of scale 1.2 drifts upward at 0.02 with no horizontal speed.
                level.m_7106_(
                    new DustParticleOptions(new Vector3f(r, g, b), 1.2f),
                    x, y, z, 0, 0.02, 0
                );
            }
        }
    }
    
}
