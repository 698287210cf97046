// Stand-in for the host's net.minecraft.client.Minecraft: keeps the client's player, level, screen, options, GUI overlays, particles and sounds, and ticks them.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final double PICK_RANGE = 4.5;
    private static Minecraft instance;

    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final ForgeGui gui = new ForgeGui(this);
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final SoundManager soundManager = new SoundManager();
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    public float partialTick;
    /**
     * The GUI-scaled size is fixed at 427 by 240, whereas the game's follows the real window size
     * and GUI scale.
     */
    private final Window window = new Window(427, 240);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public HitResult f_91077_;
    private ServerPlayer serverPlayer;

    /**
     * Returns null until startClient has run, whereas the game sets its instance in its
     * constructor.
     */
    public static Minecraft m_91087_() { return instance; }

    public static Minecraft startClient(MinecraftServer server, ServerPlayer serverPlayer) {
        Minecraft mc = new Minecraft();
        mc.serverPlayer = serverPlayer;
        instance = mc;
        mc.joinLevel();
        return mc;
    }

    // What the login and respawn packets do: a client level for the server player's dimension, with a fresh local player in it.
    private void joinLevel() {
        f_91073_ = new ClientLevel(this, serverPlayer.m_284548_());
        f_91074_ = new LocalPlayer(this, f_91073_, serverPlayer);
        f_91073_.m_7967_(f_91074_);
    }

    public ServerPlayer getServerPlayer() { return serverPlayer; }

    /**
     * Each tick here also renders one frame with partial tick 0, whereas the game ticks and
     * renders in separate steps of its loop.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (serverPlayer.m_9236_() != f_91073_.getServerLevel()) joinLevel();
        f_91074_.syncFromServer();
        if (f_91080_ != null) f_91080_.tick();
        f_91073_.tick();
        pick();
        particleEngine.m_107388_();
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        partialTick = 0.0F;
        render();
    }

    // What GameRenderer.pick does each frame: the block the local player looks at within reach.
    private void pick() {
        // Only blocks are traced, with a fixed reach; the game's pick also finds entities and
        // takes its reach from the game mode.
        Vec3 eye = new Vec3(f_91074_.getX(), f_91074_.m_20188_(), f_91074_.getZ());
        Vec3 end = eye.add(f_91074_.getLookAngle().scale(PICK_RANGE));
        f_91077_ = f_91073_.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, f_91074_));
    }

    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics(this);
        gui.render(graphics, partialTick);
        if (f_91080_ != null) f_91080_.render(graphics, 0, 0, partialTick);
        return graphics;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }
    public Screen getScreen() { return f_91080_; }

    public Window m_91268_() { return window; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public TextureManager m_91097_() { return textureManager; }
    public ResourceManager m_91098_() { return resourceManager; }
    public SoundManager m_91106_() { return soundManager; }

}
