package dev.welvotra.creeperinsurance.blast;

import lombok.experimental.UtilityClass;

import net.minecraft.world.level.Explosion;

/**
 * Maps a vanilla explosion's behavior onto the two facts the rules actually look at, so that
 * {@link BlastRules} sees plain facts.
 */
@UtilityClass
public class ExplosionInteractions {

    /**
     * Whether this blast takes blocks with it at all.
     */
    public static boolean isBreakingBlocks(Explosion.BlockInteraction interaction) {
        // Any other interaction, such as KEEP or a block-triggering one, counts as not breaking
        // blocks.
        return interaction == Explosion.BlockInteraction.DESTROY
                || interaction == Explosion.BlockInteraction.DESTROY_WITH_DECAY;
    }

    /**
     * Whether this blast rolls for drops.
     */
    public static boolean isDecayingDrops(Explosion.BlockInteraction interaction) {
        return interaction == Explosion.BlockInteraction.DESTROY_WITH_DECAY;
    }

    /**
     * The behavior to hand back to vanilla for "destroy the blocks, but keep everything".
     * {@code DESTROY} is used because {@code DESTROY_WITH_DECAY} applies the decay roll.
     */
    public static Explosion.BlockInteraction getFullDropInteraction() {
        return Explosion.BlockInteraction.DESTROY;
    }
}
