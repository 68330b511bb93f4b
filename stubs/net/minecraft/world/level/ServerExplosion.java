// Stand-in for Minecraft's server-side explosion: breaks its target blocks as its interaction says and counts the drops.
package net.minecraft.world.level;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class ServerExplosion implements Explosion {

    private final Entity source;
    private final float radius;
    private final Explosion.BlockInteraction blockInteraction;
    private final Random random;
    private int brokenBlocks;
    private int droppedBlocks;

    public ServerExplosion(Entity source, float radius, Explosion.BlockInteraction blockInteraction, Random random) {
        this.source = source;
        this.radius = radius;
        this.blockInteraction = blockInteraction;
        this.random = random;
    }

    public void explode(List<BlockPos> targetBlocks) {
        if (blockInteraction != Explosion.BlockInteraction.KEEP) {
            interactWithBlocks(targetBlocks);
        }
    }

    private void interactWithBlocks(List<BlockPos> targetBlocks) {
        if (blockInteraction == Explosion.BlockInteraction.TRIGGER_BLOCK) {
            return;
        }
        for (BlockPos ignored : targetBlocks) {
            brokenBlocks++;
            // A decaying blast drops each block with a chance of one in its radius.
            if (blockInteraction != Explosion.BlockInteraction.DESTROY_WITH_DECAY || random.nextFloat() < 1.0F / radius) {
                droppedBlocks++;
            }
        }
    }

    public int getBrokenBlocks() {
        return brokenBlocks;
    }

    public int getDroppedBlocks() {
        return droppedBlocks;
    }
}
