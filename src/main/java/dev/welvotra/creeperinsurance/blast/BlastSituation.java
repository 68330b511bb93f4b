package dev.welvotra.creeperinsurance.blast;

/**
 * Everything the rules know about a blast, as plain data. Kept free of Minecraft types so the rules
 * can be exercised without a running game.
 */
public record BlastSituation(
        boolean sourceIsCreeper,
        boolean chargedCreeper,
        boolean vanillaBreaksBlocks,
        boolean vanillaDecaysDrops) {
}
