/*
 * Checks how BlastRules.resolveBlastDecision turns a BlastSituation and an InsuranceConfig into a
 * BlastDecision. Each test starts from the default config and changes one section or switch at a
 * time, so each assertion pins the effect of that one change.
 */
package dev.welvotra.creeperinsurance.blast;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.welvotra.creeperinsurance.config.CreeperRules;
import dev.welvotra.creeperinsurance.config.InsuranceConfig;

import org.junit.jupiter.api.Test;

class BlastRulesTest {

    /**
     * These two situations differ only in the second flag, so any difference in their decisions
     * comes from that flag alone.
     */
    private static final BlastSituation CREEPER_DECAY = new BlastSituation(true, false, true, true);
    private static final BlastSituation CHARGED_DECAY = new BlastSituation(true, true, true, true);

    @Test
    void blastsTheModMustNotTouchAreIgnored() {
        InsuranceConfig config = InsuranceConfig.createAndGetDefaultConfig();
        // Only the first flag is false here, and the result is IGNORE even though the last two
        // flags are true.
        assertEquals(BlastDecision.IGNORE,
                BlastRules.resolveBlastDecision(new BlastSituation(false, false, true, true), config));
        // KEEP, a block-triggering blast, or one with mobGriefing off breaks nothing.
        assertEquals(BlastDecision.IGNORE,
                BlastRules.resolveBlastDecision(new BlastSituation(true, false, false, false), config));
    }

    @Test
    void ordinaryCreeperFollowsItsSection() {
        InsuranceConfig config = InsuranceConfig.createAndGetDefaultConfig();
        // By default the creepers section has destroyBlocks false, so a decaying creeper blast is
        // stopped from breaking blocks.
        assertEquals(BlastDecision.PREVENT_BLOCK_DAMAGE, BlastRules.resolveBlastDecision(CREEPER_DECAY, config));

        // With both flags of the creepers section on, the decaying blast is turned into one that
        // drops every block.
        config.setCreepers(new CreeperRules(true, true));
        assertEquals(BlastDecision.DROP_WITHOUT_DECAY, BlastRules.resolveBlastDecision(CREEPER_DECAY, config));
        // A plain DESTROY blast already drops everything.
        assertEquals(BlastDecision.IGNORE,
                BlastRules.resolveBlastDecision(new BlastSituation(true, false, true, false), config));

        // Turning the section's second flag off leaves the decaying blast as it is, so the mod
        // does nothing.
        config.setCreepers(new CreeperRules(true, false));
        assertEquals(BlastDecision.IGNORE, BlastRules.resolveBlastDecision(CREEPER_DECAY, config));
    }

    @Test
    void chargedCreeperFollowsItsOwnSectionOnlyWhileTold() {
        InsuranceConfig config = InsuranceConfig.createAndGetDefaultConfig();
        // Both flags of the chargedCreepers section default to true, so the charged blast drops
        // every block without decay.
        assertEquals(BlastDecision.DROP_WITHOUT_DECAY, BlastRules.resolveBlastDecision(CHARGED_DECAY, config));

        config.setChargedCreepersUseOwnRules(false);
        // With own rules off, the charged creeper falls back to the creepers section and gets the
        // same decision as the ordinary one above.
        assertEquals(BlastDecision.PREVENT_BLOCK_DAMAGE, BlastRules.resolveBlastDecision(CHARGED_DECAY, config));
    }
}
