// Stand-in for the host's net.minecraft.client.model.HumanoidArmorModel: the humanoid parts used for worn armour.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidArmorModel<T extends LivingEntity> extends HumanoidModel<T> {
    public HumanoidArmorModel(ModelPart root) { super(root); }

    public static MeshDefinition m_269566_(CubeDeformation deformation) { return HumanoidModel.m_170681_(deformation, 0.0F); }
}
