package dev.welvotra.creeperinsurance.blast;

import dev.welvotra.creeperinsurance.InsuranceLog;
import dev.welvotra.creeperinsurance.config.InsuranceConfigStore;

import lombok.experimental.UtilityClass;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Explosion;

/**
 * The shared entry point for the explosion hooks: the creeper check, the config reload and the
 * decision live here once.
 */
@UtilityClass
public class CreeperBlastGuard {

    /**
     * Asks the rules about the blast {@code source} is about to cause.
     *
     * @return {@link BlastDecision#IGNORE} for anything that is not a creeper
     */
    public static BlastDecision getDecisionForBlast(Entity source, Explosion.BlockInteraction vanillaInteraction) {
        // The pattern match also rejects a null source, so blasts with no entity are ignored.
        if (!(source instanceof Creeper creeper)) {
            return BlastDecision.IGNORE;
        }

        // Runs only for creeper blasts and is throttled inside the store, so ordinary explosions
        // never touch the disk.
        InsuranceConfigStore.reloadChangedFileWhenDue();

        BlastSituation situation = new BlastSituation(
                true,
                creeper.isPowered(),
                ExplosionInteractions.isBreakingBlocks(vanillaInteraction),
                ExplosionInteractions.isDecayingDrops(vanillaInteraction));
        // Reads the config after the reload check so a just-edited file applies to this same
        // blast.
        BlastDecision decision = BlastRules.resolveBlastDecision(situation, InsuranceConfigStore.getConfig());

        InsuranceLog.reportDebug(
                "Creeper blast at {} (charged: {}, vanilla: {}) -> {}",
                creeper.blockPosition(),
                creeper.isPowered(),
                vanillaInteraction,
                decision);
        return decision;
    }
}
