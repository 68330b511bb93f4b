// Stand-in for Minecraft's creeper: an entity that lightning may have charged.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class Creeper extends Entity {

    private final boolean powered;

    public Creeper(BlockPos position, boolean powered) {
        super(position);
        this.powered = powered;
    }

    public boolean isPowered() {
        return powered;
    }
}
