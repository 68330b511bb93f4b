package dev.welvotra.creeperinsurance.blast;

import dev.welvotra.creeperinsurance.config.CreeperRules;
import dev.welvotra.creeperinsurance.config.InsuranceConfig;

import lombok.experimental.UtilityClass;

/**
 * The whole mod as a function: a blast situation in, a verdict out. No Minecraft types, no I/O, no
 * global state.
 */
@UtilityClass
public class BlastRules {

    /**
     * Resolves what to do about this blast.
     *
     * <p>The two rules are not alternatives. {@code destroyBlocks} is checked first, and
     * {@code fullBlockDrops} only matters once blocks actually break.
     */
    public static BlastDecision resolveBlastDecision(BlastSituation situation, InsuranceConfig config) {
        // Non-creeper sources and blasts that break nothing (for example with mobGriefing off) are
        // never touched, so the mod cannot add griefing back.
        if (!situation.sourceIsCreeper() || !situation.vanillaBreaksBlocks()) {
            return BlastDecision.IGNORE;
        }

        CreeperRules rules = config.getRulesForCreeper(situation.chargedCreeper());
        // A false destroyBlocks wins outright; fullBlockDrops is not consulted because no block
        // breaks.
        if (!rules.getDestroyBlocks()) {
            return BlastDecision.PREVENT_BLOCK_DAMAGE;
        }
        // Only a decaying blast needs rewriting; a plain DESTROY blast already keeps full drops,
        // so it is left as IGNORE.
        if (rules.getFullBlockDrops() && situation.vanillaDecaysDrops()) {
            return BlastDecision.DROP_WITHOUT_DECAY;
        }
        return BlastDecision.IGNORE;
    }
}
