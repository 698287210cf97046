/*
 * Renders the Air Stream armor through its GeckoLib model, AirStreamModel.
 */
package com.tallenex.Pandora.client.renderer;

import com.tallenex.Pandora.client.model.AirStreamModel;
import com.tallenex.Pandora.item.AirStreamItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class AirStreamArmorRenderer extends GeoArmorRenderer<AirStreamItem> {
    public AirStreamArmorRenderer() {
        super(new AirStreamModel());
    }
}
