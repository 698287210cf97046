// Stand-in for the host's net.minecraft.client.resources.model.ModelManager: holds no baked models.
package net.minecraft.client.resources.model;

public class ModelManager {
}
