/*
 * Renders the portal door block entity through GeckoLib's block renderer, using PortalDoorModel
 * for its model data.
 */
package com.tallenex.Pandora.client.renderer;

import com.tallenex.Pandora.blockentity.PortalDoorBlockEntity;
import com.tallenex.Pandora.client.model.PortalDoorModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class PortalDoorRenderer extends GeoBlockRenderer<PortalDoorBlockEntity> {

    public PortalDoorRenderer() {
        super(new PortalDoorModel());
    }
}
