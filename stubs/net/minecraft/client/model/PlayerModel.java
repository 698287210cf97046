// Stand-in for the host's net.minecraft.client.model.PlayerModel: the humanoid parts plus the sleeves, trouser layers and jacket of a player skin.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_, f_103375_, f_103376_, f_103377_, f_103378_;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        f_103374_ = root.m_171324_("left_sleeve");
        f_103375_ = root.m_171324_("right_sleeve");
        f_103376_ = root.m_171324_("left_pants");
        f_103377_ = root.m_171324_("right_pants");
        f_103378_ = root.m_171324_("jacket");
    }

    /**
     * The slim flag is ignored, so arms keep one width, and the game's ear and cloak parts are not
     * added.
     */
    public static MeshDefinition m_170825_(CubeDeformation deformation, boolean slim) {
        MeshDefinition mesh = HumanoidModel.m_170681_(deformation, 0.0F);
        for (String part : List.of("left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket")) mesh.addPart("", part);
        return mesh;
    }

    @Override protected Iterable<ModelPart> parts() {
        List<ModelPart> all = new ArrayList<>();
        super.parts().forEach(all::add);
        all.addAll(List.of(f_103374_, f_103375_, f_103376_, f_103377_, f_103378_));
        return all;
    }
}
