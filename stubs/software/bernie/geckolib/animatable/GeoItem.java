// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoItem: an animated item, one animation instance per stack id, clocked by the client level's game time.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";

    static long getId(ItemStack stack) {
        return stack.m_41783_() == null ? Long.MAX_VALUE : stack.m_41783_().m_128454_(ID_NBT_KEY);
    }

    @Override default double getTick(Object itemStack) {
        Minecraft mc = Minecraft.m_91087_();
        return mc == null || mc.f_91073_ == null ? 0 : mc.f_91073_.m_46467_();
    }
}
