// Stand-in for Forge's net.minecraftforge.client.event.RenderLevelStageEvent: fired at each stage of drawing the level.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;

    /**
     * Pose stack and partial tick are dropped here, while Forge's event keeps both.
     */
    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, float partialTick) { this.stage = stage; }
    public Stage getStage() { return stage; }

    public static class Stage {
        public static final Stage AFTER_SKY = new Stage("after_sky");
        private final String name;
        private Stage(String name) { this.name = name; }
        @Override public String toString() { return name; }
    }
}
