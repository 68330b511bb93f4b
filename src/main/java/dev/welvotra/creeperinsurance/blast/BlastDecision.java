package dev.welvotra.creeperinsurance.blast;

/**
 * The verdict the rules reach about one blast.
 */
public enum BlastDecision {

    /**
     * Let the blast run exactly as the game decided it.
     */
    IGNORE,

    /**
     * Keep every block standing.
     */
    PREVENT_BLOCK_DAMAGE,

    /**
     * Break the blocks but keep the full drops, skipping the decay roll.
     */
    DROP_WITHOUT_DECAY
}
