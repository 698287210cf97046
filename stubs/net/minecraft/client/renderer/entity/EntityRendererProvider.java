// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRendererProvider: makes an entity renderer from the renderer context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);


    class Context {
        private final EntityModelSet modelSet;
        /**
         * Each context makes its own item-in-hand renderer and model manager; the game's context
         * hands out the client's shared ones.
         */
        private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
        private final ModelManager modelManager = new ModelManager();

        public Context(EntityModelSet modelSet) { this.modelSet = modelSet; }
        public Context() { this(new EntityModelSet()); }

        public ModelPart m_174023_(ModelLayerLocation layer) { return modelSet.m_171103_(layer); }
        public EntityModelSet m_174027_() { return modelSet; }
        public ModelManager m_266367_() { return modelManager; }
        public ItemInHandRenderer m_234598_() { return itemInHandRenderer; }
    }
}
