package dev.welvotra.creeperinsurance.config;

import lombok.Getter;
import lombok.Setter;

/**
 * The subset of rules that are allowed to vary between ordinary creepers and ones that lightning has
 * charged.
 *
 * <p>Every flag is a {@link Boolean}, not a primitive, so a missing key is distinguishable from a
 * deliberate {@code false} and can be filled from the defaults rather than read as "off".
 */
@Getter
@Setter
public final class CreeperRules {

    /**
     * Null only between deserializing and clampToValidValues; after that both flags are set.
     */
    private Boolean destroyBlocks;
    private Boolean fullBlockDrops;

    public CreeperRules() {
    }

    /**
     * Values here are boxed, so rules built this way never hold null.
     */
    public CreeperRules(boolean destroyBlocks, boolean fullBlockDrops) {
        this.destroyBlocks = destroyBlocks;
        this.fullBlockDrops = fullBlockDrops;
    }

    /**
     * Fills only nulls, so keys the user set, including explicit false, are kept.
     */
    public void fillMissingKeysFrom(CreeperRules defaultRules) {
        if (destroyBlocks == null) {
            destroyBlocks = defaultRules.destroyBlocks;
        }
        if (fullBlockDrops == null) {
            fullBlockDrops = defaultRules.fullBlockDrops;
        }
    }
}
