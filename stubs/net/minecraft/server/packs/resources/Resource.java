// Stand-in for the host's net.minecraft.server.packs.resources.Resource: a found resource (the stand-in opens none).
package net.minecraft.server.packs.resources;

import java.net.URL;

public class Resource {
    public Resource(URL url) { }
}
