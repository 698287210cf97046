/*
 * Renders the faction NPC entities on a player-shaped model, building each look from stacked
 * texture layers chosen per entity: a skin-tone body, then eyes, beard, hair, clothes, an outer
 * overlay, armour, held items and an elytra. Each texture is picked by trying resource paths in
 * order and taking the first one present, with the answers kept in a shared static cache. When no
 * skin file exists, a flat-coloured skin is generated and registered once per tone. All layers
 * share one PlayerModel whose part flags they toggle before drawing. The main render method hides
 * the outer parts before the base pass and switches every part back on afterwards, so each frame
 * starts from a known state. A spinning, bobbing item is drawn above the head when the entity
 * reports a quest marker.
 */
package com.tallenex.Pandora.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ElytraLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FactionNpcRenderer
extends MobRenderer<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> {
    // Remembers which texture resources exist so lookups only hit the resource manager once
    private static final Map<ResourceLocation, Boolean> TEXTURE_CACHE = new ConcurrentHashMap<>();

    public FactionNpcRenderer(EntityRendererProvider.Context context) {
        // The model is built from the ModelLayers.f_171162_ geometry, and 0.5f is the shadow
        // radius passed to MobRenderer.
        super(context, new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
        // Renderers are rebuilt on every resource reload, so texture answers are looked up afresh.
        TEXTURE_CACHE.clear();
        // Layers are added in this order and draw in it. Eyes, beard and hair leave only the head
        // parts switched on, while clothes and outer save and restore whatever flags they find.
        this.m_115326_(new FactionEyesLayer(this));
        this.m_115326_(new FactionBeardLayer(this));
        this.m_115326_(new FactionHairLayer(this));
        this.m_115326_(new FactionClothesLayer(this));
        this.m_115326_(new FactionOuterLayer(this));
        // Armour uses two separate HumanoidArmorModel instances, built from the
        // ModelLayers.f_171164_ and f_171165_ geometries.
        this.m_115326_((RenderLayer)new HumanoidArmorLayer(this, new HumanoidArmorModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidArmorModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
        this.m_115326_((RenderLayer)new ItemInHandLayer(this, context.m_234598_()));
        // Anonymous elytra layer that uses the mod's own elytra texture when that file is present
        // and the vanilla one otherwise.
        this.m_115326_(new ElytraLayer<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>>(this, context.m_174027_()){
            private static final ResourceLocation ACTIVE_ELYTRA_TEX = new ResourceLocation("pandora", "textures/entity/faction_npc/active_elytra.png");
            private static final ResourceLocation VANILLA_ELYTRA_TEX = new ResourceLocation("minecraft", "textures/entity/elytra.png");

            @Override
            public boolean shouldRender(ItemStack stack, PandoraFactionNpcEntity livingEntity) {
                // Any stack whose item is an ElytraItem qualifies, subclasses included, so the
                // stack's item alone decides whether wings are drawn.
                return stack.m_41720_() instanceof ElytraItem;
            }

            @Override
            public ResourceLocation getElytraTexture(ItemStack stack, PandoraFactionNpcEntity livingEntity) {
                // This is checked every frame, but textureExists answers from the cache after the
                // first call, so the resource lookup happens only once per resource reload.
                return FactionNpcRenderer.textureExists(ACTIVE_ELYTRA_TEX) ? ACTIVE_ELYTRA_TEX : VANILLA_ELYTRA_TEX;
            }
        });
    }

    /**
     * Asks the resource manager the first time a location is seen and stores the answer, true or
     * false, in TEXTURE_CACHE. The cache is cleared when the renderer is rebuilt on a resource
     * reload, so answers follow the currently loaded packs.
     */
    public static boolean textureExists(ResourceLocation location) {
        return TEXTURE_CACHE.computeIfAbsent(location, loc -> Minecraft.m_91087_().m_91098_().m_213713_(loc).isPresent()).booleanValue();
    }

    /**
     * Holds one lazily built texture per clamped skin tone 0 to 3; each is filled in by
     * getProceduralSkinFallback and reused on later frames.
     */
    private static final ResourceLocation[] PROCEDURAL_SKINS = new ResourceLocation[4];
    /**
     * Pixel colours for the four procedural skins, indexed like PROCEDURAL_SKINS and written
     * directly into the NativeImage.
     */
    private static final int[] SKIN_ABGR_COLORS = new int[]{-5716248, -8214828, -11111778, -4672346};

    // Builds a flat-coloured 64x64 skin when no skin texture is available
    private static ResourceLocation getProceduralSkinFallback(int tone) {
        // Tone is clamped to 0..3 so it always indexes both arrays; for example, tone 7 uses index
        // 3 and tone -2 uses index 0.
        int idx = Math.max(0, Math.min(3, tone));
        // The image is built and registered only on the first request for a tone, and later calls
        // return the stored location.
        if (PROCEDURAL_SKINS[idx] == null) {
            NativeImage img = new NativeImage(64, 64, true);
            int color = SKIN_ABGR_COLORS[idx];
            // Three rectangles of the 64x64 image are painted: 32x16 pixels at the top left, a
            // 56x16 strip on rows 16 to 31, and 32x16 pixels in columns 16 to 47 on rows 48 to 63.
            // No other pixels are written.
            FactionNpcRenderer.fillRect(img, 0, 0, 32, 16, color);
            FactionNpcRenderer.fillRect(img, 0, 16, 56, 32, color);
            FactionNpcRenderer.fillRect(img, 16, 48, 48, 64, color);
            // The DynamicTexture is registered under a name built from the index, such as
            // pandora_proc_skin_2, and the returned location is what m_5478_ hands back.
            PROCEDURAL_SKINS[idx] = Minecraft.m_91087_().m_91097_().m_118490_("pandora_proc_skin_" + idx, new DynamicTexture(img));
        }
        return PROCEDURAL_SKINS[idx];
    }

    /**
     * Paints every pixel with x0 <= x < x1 and y0 <= y < y1, so the end bounds are exclusive; a
     * rectangle with x1 <= x0 or y1 <= y0 paints nothing.
     */
    private static void fillRect(NativeImage img, int x0, int y0, int x1, int y1, int abgrColor) {
        for (int x = x0; x < x1; ++x) {
            for (int y = y0; y < y1; ++y) {
                img.m_84988_(x, y, abgrColor);
            }
        }
    }

    /**
     * Sets the same flag on all twelve PlayerModel parts. The eyes, beard and hair layers call it
     * with false before enabling only head parts, and m_7392_ calls it with true once the whole
     * entity is drawn.
     */
    public static void setAllPartsVisible(PlayerModel<?> model, boolean visible) {
        model.f_102808_.f_104207_ = visible;
        model.f_102809_.f_104207_ = visible;
        model.f_102810_.f_104207_ = visible;
        model.f_103378_.f_104207_ = visible;
        model.f_102812_.f_104207_ = visible;
        model.f_102811_.f_104207_ = visible;
        model.f_103374_.f_104207_ = visible;
        model.f_103375_.f_104207_ = visible;
        model.f_102814_.f_104207_ = visible;
        model.f_102813_.f_104207_ = visible;
        model.f_103376_.f_104207_ = visible;
        model.f_103377_.f_104207_ = visible;
    }

    /**
     * Picks the base skin by trying seven paths in order and returning the first that exists,
     * falling back to a generated flat skin.
     */
    @Override
    public ResourceLocation m_5478_(PandoraFactionNpcEntity entity) {
        ResourceLocation loc;
        // Clamped to the same 0..3 range as getProceduralSkinFallback, so the file names and the
        // fallback index agree.
        int skinTone = Math.max(0, Math.min(3, entity.getSkinTone()));
        // A gender value of 1 selects female_; every other value selects male_.
        String genderPrefix = entity.getGender() == 1 ? "female_" : "male_";
        // Paths run from most to least specific. For a female with tone 2 the tries are
        // female_skin_2, female_skin_tone_2, skin_tone_2, skin_2, female_skin_0, skin_tone_0 and
        // male_skin_0, all under skin_tones.
        String[] candidates = new String[]{"textures/entity/faction_npc/skin_tones/" + genderPrefix + "skin_" + skinTone + ".png", "textures/entity/faction_npc/skin_tones/" + genderPrefix + "skin_tone_" + skinTone + ".png", "textures/entity/faction_npc/skin_tones/skin_tone_" + skinTone + ".png", "textures/entity/faction_npc/skin_tones/skin_" + skinTone + ".png", "textures/entity/faction_npc/skin_tones/" + genderPrefix + "skin_0.png", "textures/entity/faction_npc/skin_tones/skin_tone_0.png", "textures/entity/faction_npc/skin_tones/male_skin_0.png"};
        for (String path : candidates) {
            loc = new ResourceLocation("pandora", path);
            if (!FactionNpcRenderer.textureExists(loc)) continue;
            return loc;
        }
        // Reached only when none of the seven files exist.
        return FactionNpcRenderer.getProceduralSkinFallback(skinTone);
    }

    @Override
    public void m_7392_(PandoraFactionNpcEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Outer skin parts are drawn by the custom layers instead
        this.f_115290_.f_102809_.f_104207_ = false;
        this.f_115290_.f_103378_.f_104207_ = false;
        this.f_115290_.f_103374_.f_104207_ = false;
        this.f_115290_.f_103375_.f_104207_ = false;
        this.f_115290_.f_103376_.f_104207_ = false;
        this.f_115290_.f_103377_.f_104207_ = false;
        // The base model and every layer draw here, between the hiding above and the reset below.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // Needed because the eyes, beard and hair layers leave only head parts on. Without this
        // reset, the next frame's base pass, which only hides outer parts, would draw a body
        // missing its torso and limbs.
        FactionNpcRenderer.setAllPartsVisible(this.f_115290_, true);
        int markerType = entity.getQuestMarkerType();
        // A marker type of zero or below draws nothing, and the icon is also skipped when m_20145_
        // is true, the same test every custom layer uses to skip itself.
        if (markerType > 0 && !entity.m_20145_()) {
            this.renderSpinningOverheadIcon(entity, markerType, partialTicks, poseStack, buffer, packedLight);
        }
    }

    /**
     * Draws the marker as an item in FIXED display context on a pushed pose, lifted, spun and
     * shrunk, then pops the pose so the caller's transform is unchanged.
     */
    private void renderSpinningOverheadIcon(PandoraFactionNpcEntity entity, int markerType, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ItemStack iconStack;
        // Type 1 shows Items.f_42383_, and every other positive type shows the faction's currency
        // item.
        if (markerType == 1) {
            iconStack = new ItemStack(Items.f_42383_);
        } else {
            iconStack = new ItemStack(PandoraFactionNpcEntity.getCurrencyForFaction(entity.getFaction()));
        }
        poseStack.m_85836_();
        // The bob is a sine of the age in ticks times 0.1, swinging between -0.08 and 0.08 with
        // one cycle about every 63 ticks. Adding partialTicks keeps the motion smooth between
        // ticks.
        float bob = Mth.m_14031_(((float)entity.f_19797_ + partialTicks) * 0.1f) * 0.08f;
        // The height is the entity's m_20206_ value plus 0.65 plus the bob; for example, 1.8 +
        // 0.65 + 0.08 = 2.53 at the top of a bob.
        poseStack.m_85837_(0.0, (double)entity.m_20206_() + 0.65 + (double)bob, 0.0);
        // The angle grows by 4 per tick without wrapping; at tick 10 with partialTicks 0.5 it is
        // 42.0.
        float spinAngle = ((float)entity.f_19797_ + partialTicks) * 4.0f;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(spinAngle));
        // Scaling after the translation shrinks only the item, not the height offset already
        // applied.
        poseStack.m_85841_(0.55f, 0.55f, 0.55f);
        Minecraft.m_91087_().m_91291_().m_269128_(iconStack, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();
    }

    /**
     * Draws the chosen hair texture over the head, tinted by the entity's hair colour.
     */
    public static class FactionHairLayer
    extends RenderLayer<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> {
        public FactionHairLayer(RenderLayerParent<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, PandoraFactionNpcEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            if (entity.m_20145_()) {
                return;
            }
            // The style is clamped to 0..5, so style 9 looks up hair_5.
            int hairStyle = Math.max(0, Math.min(5, entity.getHairStyle()));
            String genderPrefix = entity.getGender() == 1 ? "female_" : "male_";
            ResourceLocation genderedHair = new ResourceLocation("pandora", "textures/entity/faction_npc/hair/" + genderPrefix + "hair_" + hairStyle + ".png");
            ResourceLocation sharedHair = new ResourceLocation("pandora", "textures/entity/faction_npc/hair/hair_" + hairStyle + ".png");
            ResourceLocation fallbackHair0 = new ResourceLocation("pandora", "textures/entity/faction_npc/hair/" + genderPrefix + "hair_0.png");
            // Tries the gendered style, then the shared style, then the gendered style 0; if none
            // exists, the layer draws nothing.
            ResourceLocation hairTex = FactionNpcRenderer.textureExists(genderedHair) ? genderedHair : (FactionNpcRenderer.textureExists(sharedHair) ? sharedHair : (FactionNpcRenderer.textureExists(fallbackHair0) ? fallbackHair0 : null));
            if (hairTex == null) {
                return;
            }
            int color = entity.getHairColor();
            // The colour is read as 0xRRGGBB with higher bits ignored; 0x8B4513 gives r = 139/255
            // ≈ 0.545, g = 69/255 ≈ 0.271 and b = 19/255 ≈ 0.075.
            float r = (float)(color >> 16 & 0xFF) / 255.0f;
            float g = (float)(color >> 8 & 0xFF) / 255.0f;
            float b = (float)(color & 0xFF) / 255.0f;
            PlayerModel<PandoraFactionNpcEntity> model = this.m_117386_();
            // Everything is switched off and only head parts back on, so the texture lands on the
            // head alone. The flags are left this way until m_7392_ resets them.
            FactionNpcRenderer.setAllPartsVisible(model, false);
            model.f_102808_.f_104207_ = true;
            // The hat part is drawn only when the head slot is empty, so hair does not show
            // through a helmet.
            model.f_102809_.f_104207_ = entity.m_6844_(EquipmentSlot.HEAD).m_41619_();
            VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(hairTex));
            model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, r, g, b, 1.0f);
        }
    }

    /**
     * Draws a faction overlay on whichever hat, jacket, sleeve and pants parts armour leaves
     * uncovered.
     */
    public static class FactionOuterLayer
    extends RenderLayer<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> {
        public FactionOuterLayer(RenderLayerParent<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, PandoraFactionNpcEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            if (entity.m_20145_()) {
                return;
            }
            // An elytra in the chest slot does not count as a chestplate, so the overlay still
            // covers the body under wings.
            ItemStack chestStack = entity.m_6844_(EquipmentSlot.CHEST);
            boolean hasHelmet = !entity.m_6844_(EquipmentSlot.HEAD).m_41619_();
            boolean hasChestplate = !chestStack.m_41619_() && !(chestStack.m_41720_() instanceof ElytraItem);
            // With both head and chest covered nothing would show, so the layer returns before any
            // texture lookup.
            if (hasHelmet && hasChestplate) {
                return;
            }
            String factionId = entity.getFaction().m_7912_();
            // Artists always use the WORKER role texture, and a null role falls back to the id
            // peasant.
            NpcRole effectiveRole = entity.isArtist() ? NpcRole.WORKER : entity.getRole();
            String roleId = effectiveRole != null ? effectiveRole.m_7912_() : "peasant";
            ResourceLocation roleOuter = new ResourceLocation("pandora", "textures/entity/faction_npc/outer/" + factionId + "_" + roleId + "_outer.png");
            ResourceLocation defaultOuter = new ResourceLocation("pandora", "textures/entity/faction_npc/outer/" + factionId + "_outer.png");
            // For faction id F and role id R the tries are F_R_outer.png, then F_outer.png; if
            // neither exists, nothing is drawn.
            ResourceLocation outerTex = FactionNpcRenderer.textureExists(roleOuter) ? roleOuter : (FactionNpcRenderer.textureExists(defaultOuter) ? defaultOuter : null);
            if (outerTex == null) {
                return;
            }
            PlayerModel<PandoraFactionNpcEntity> model = this.m_117386_();
            // The current flags are saved so that later layers see the model exactly as this layer
            // found it.
            boolean headV = model.f_102808_.f_104207_;
            boolean hatV = model.f_102809_.f_104207_;
            boolean bodyV = model.f_102810_.f_104207_;
            boolean jacketV = model.f_103378_.f_104207_;
            boolean leftArmV = model.f_102812_.f_104207_;
            boolean rightArmV = model.f_102811_.f_104207_;
            boolean leftLegV = model.f_102814_.f_104207_;
            boolean rightLegV = model.f_102813_.f_104207_;
            boolean leftSleeveV = model.f_103374_.f_104207_;
            boolean rightSleeveV = model.f_103375_.f_104207_;
            boolean leftPantsV = model.f_103376_.f_104207_;
            boolean rightPantsV = model.f_103377_.f_104207_;
            // Inner parts are hidden so that only the overlay parts take the outer texture.
            model.f_102808_.f_104207_ = false;
            model.f_102810_.f_104207_ = false;
            model.f_102812_.f_104207_ = false;
            model.f_102811_.f_104207_ = false;
            model.f_102814_.f_104207_ = false;
            model.f_102813_.f_104207_ = false;
            if (!hasHelmet) {
                model.f_102809_.f_104207_ = true;
            } else {
                model.f_102809_.f_104207_ = false;
            }
            if (!hasChestplate) {
                model.f_103378_.f_104207_ = true;
                model.f_103374_.f_104207_ = true;
                model.f_103375_.f_104207_ = true;
                model.f_103376_.f_104207_ = true;
                model.f_103377_.f_104207_ = true;
            } else {
                model.f_103378_.f_104207_ = false;
                model.f_103374_.f_104207_ = false;
                model.f_103375_.f_104207_ = false;
                model.f_103376_.f_104207_ = false;
                model.f_103377_.f_104207_ = false;
            }
            VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(outerTex));
            // A tint of 1.0 on every channel leaves the texture colours unchanged.
            model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
            // Each flag is restored to the same part it was saved from.
            model.f_102808_.f_104207_ = headV;
            model.f_102809_.f_104207_ = hatV;
            model.f_102810_.f_104207_ = bodyV;
            model.f_103378_.f_104207_ = jacketV;
            model.f_102812_.f_104207_ = leftArmV;
            model.f_102811_.f_104207_ = rightArmV;
            model.f_102814_.f_104207_ = leftLegV;
            model.f_102813_.f_104207_ = rightLegV;
            model.f_103374_.f_104207_ = leftSleeveV;
            model.f_103375_.f_104207_ = rightSleeveV;
            model.f_103376_.f_104207_ = leftPantsV;
            model.f_103377_.f_104207_ = rightPantsV;
        }
    }

    /**
     * Draws the eye texture on the head, tinted by the entity's eye colour.
     */
    public static class FactionEyesLayer
    extends RenderLayer<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> {
        private static final ResourceLocation EYES_SINGLE = new ResourceLocation("pandora", "textures/entity/faction_npc/eyes/eyes.png");
        private static final ResourceLocation EYES_ZERO = new ResourceLocation("pandora", "textures/entity/faction_npc/eyes/eyes_0.png");

        public FactionEyesLayer(RenderLayerParent<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, PandoraFactionNpcEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            if (entity.m_20145_()) {
                return;
            }
            // eyes.png is preferred over eyes_0.png, and the layer returns when neither is
            // present.
            ResourceLocation eyeTex = FactionNpcRenderer.textureExists(EYES_SINGLE) ? EYES_SINGLE : (FactionNpcRenderer.textureExists(EYES_ZERO) ? EYES_ZERO : null);
            if (eyeTex == null) {
                return;
            }
            // Uses the same 0xRRGGBB split as the hair layer; for example, 0x3366FF gives r = 0.2,
            // g = 0.4 and b = 1.0.
            int eyeColor = entity.getEyeColor();
            float r = (float)(eyeColor >> 16 & 0xFF) / 255.0f;
            float g = (float)(eyeColor >> 8 & 0xFF) / 255.0f;
            float b = (float)(eyeColor & 0xFF) / 255.0f;
            PlayerModel<PandoraFactionNpcEntity> model = this.m_117386_();
            // Only the head part is switched on; the hat part stays off, unlike in the hair and
            // beard layers.
            FactionNpcRenderer.setAllPartsVisible(model, false);
            model.f_102808_.f_104207_ = true;
            VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(eyeTex));
            model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, r, g, b, 1.0f);
        }
    }

    /**
     * Draws faction clothing on the inner torso, arms and legs, tinted by the entity's clothes
     * colour.
     */
    public static class FactionClothesLayer
    extends RenderLayer<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> {
        public FactionClothesLayer(RenderLayerParent<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, PandoraFactionNpcEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            if (entity.m_20145_()) {
                return;
            }
            String factionId = entity.getFaction().m_7912_();
            // Gender 1 gives female, and every other value gives male.
            String gender = entity.getGender() == 1 ? "female" : "male";
            ResourceLocation genderedClothes = new ResourceLocation("pandora", "textures/entity/faction_npc/clothing/" + factionId + "_" + gender + "_clothing.png");
            ResourceLocation sharedClothes = new ResourceLocation("pandora", "textures/entity/faction_npc/clothing/" + factionId + "_clothing.png");
            // Tries factionId_gender_clothing.png, then factionId_clothing.png; with neither
            // present, nothing is drawn.
            ResourceLocation clothesTex = FactionNpcRenderer.textureExists(genderedClothes) ? genderedClothes : (FactionNpcRenderer.textureExists(sharedClothes) ? sharedClothes : null);
            if (clothesTex == null) {
                return;
            }
            int color = entity.getClothesColor();
            float r = (float)(color >> 16 & 0xFF) / 255.0f;
            float g = (float)(color >> 8 & 0xFF) / 255.0f;
            float b = (float)(color & 0xFF) / 255.0f;
            PlayerModel<PandoraFactionNpcEntity> model = this.m_117386_();
            // The jacket flag is neither saved nor changed here, so it keeps whatever state
            // earlier layers left on it.
            boolean headV = model.f_102808_.f_104207_;
            boolean hatV = model.f_102809_.f_104207_;
            boolean bodyV = model.f_102810_.f_104207_;
            boolean leftArmV = model.f_102812_.f_104207_;
            boolean rightArmV = model.f_102811_.f_104207_;
            boolean leftLegV = model.f_102814_.f_104207_;
            boolean rightLegV = model.f_102813_.f_104207_;
            boolean leftSleeveV = model.f_103374_.f_104207_;
            boolean rightSleeveV = model.f_103375_.f_104207_;
            boolean leftPantsV = model.f_103376_.f_104207_;
            boolean rightPantsV = model.f_103377_.f_104207_;
            // Head, hat and outer limb parts are turned off and the inner torso and limbs on, so
            // the clothing wraps the base body.
            model.f_102808_.f_104207_ = false;
            model.f_102809_.f_104207_ = false;
            model.f_102810_.f_104207_ = true;
            model.f_102812_.f_104207_ = true;
            model.f_102811_.f_104207_ = true;
            model.f_102814_.f_104207_ = true;
            model.f_102813_.f_104207_ = true;
            model.f_103374_.f_104207_ = false;
            model.f_103375_.f_104207_ = false;
            model.f_103376_.f_104207_ = false;
            model.f_103377_.f_104207_ = false;
            // This layer requests RenderType.m_110470_, while the other custom layers use
            // m_110458_.
            VertexConsumer vc = buffer.m_6299_(RenderType.m_110470_(clothesTex));
            model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, r, g, b, 1.0f);
            // Restores the eleven saved flags so later layers start from the state this layer
            // found.
            model.f_102808_.f_104207_ = headV;
            model.f_102809_.f_104207_ = hatV;
            model.f_102810_.f_104207_ = bodyV;
            model.f_102812_.f_104207_ = leftArmV;
            model.f_102811_.f_104207_ = rightArmV;
            model.f_102814_.f_104207_ = leftLegV;
            model.f_102813_.f_104207_ = rightLegV;
            model.f_103374_.f_104207_ = leftSleeveV;
            model.f_103375_.f_104207_ = rightSleeveV;
            model.f_103376_.f_104207_ = leftPantsV;
            model.f_103377_.f_104207_ = rightPantsV;
        }
    }

    /**
     * Draws a beard on the head only for entities with gender 0, reusing the hair colour.
     */
    public static class FactionBeardLayer
    extends RenderLayer<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> {
        public FactionBeardLayer(RenderLayerParent<PandoraFactionNpcEntity, PlayerModel<PandoraFactionNpcEntity>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, PandoraFactionNpcEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            int color;
            if (entity.m_20145_()) {
                return;
            }
            // Skips every gender other than 0, which is narrower than the male_ choice elsewhere,
            // where any value other than 1 counts as male.
            if (entity.getGender() != 0) {
                return;
            }
            int beardStyle = entity.getBeardStyle();
            // A style of 0 or below means no beard. There is no upper clamp, so each positive
            // style needs its own beard_N.png or nothing is drawn.
            if (beardStyle <= 0) {
                return;
            }
            ResourceLocation beardTex = new ResourceLocation("pandora", "textures/entity/faction_npc/beards/beard_" + beardStyle + ".png");
            if (!FactionNpcRenderer.textureExists(beardTex)) {
                return;
            }
            // The beard takes the hair colour, so beard and hair always match.
            float r = (float)((color = entity.getHairColor()) >> 16 & 0xFF) / 255.0f;
            float g = (float)(color >> 8 & 0xFF) / 255.0f;
            float b = (float)(color & 0xFF) / 255.0f;
            PlayerModel<PandoraFactionNpcEntity> model = this.m_117386_();
            FactionNpcRenderer.setAllPartsVisible(model, false);
            model.f_102808_.f_104207_ = true;
            // As in the hair layer, the hat part is used only when no helmet is worn.
            model.f_102809_.f_104207_ = entity.m_6844_(EquipmentSlot.HEAD).m_41619_();
            VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(beardTex));
            model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, r, g, b, 1.0f);
        }
    }
}
