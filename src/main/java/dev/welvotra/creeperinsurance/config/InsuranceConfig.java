/*
 * Holds the rule set that Gson fills from the file: separate rules for ordinary and charged
 * creepers, a switch choosing which set charged creepers read, and a debug flag. After loading,
 * clampToValidValues replaces null sections and fills null flags from the defaults, so the rules
 * getRulesForCreeper returns have both flags set.
 */
package dev.welvotra.creeperinsurance.config;

import lombok.Getter;
import lombok.Setter;

/**
 * The settings that govern what a creeper explosion is allowed to do.
 */
@Getter
@Setter
public final class InsuranceConfig {

    private CreeperRules creepers = createAndGetDefaultCreeperRules();
    private boolean chargedCreepersUseOwnRules = true;
    private CreeperRules chargedCreepers = createAndGetDefaultChargedCreeperRules();
    private boolean debugLogging = false;

    public static InsuranceConfig createAndGetDefaultConfig() {
        return new InsuranceConfig();
    }

    public CreeperRules getRulesForCreeper(boolean creeperIsCharged) {
        // Example: a charged creeper with chargedCreepersUseOwnRules false reads creepers, so by
        // default it gets destroyBlocks false.
        return creeperIsCharged && chargedCreepersUseOwnRules ? chargedCreepers : creepers;
    }

    public void clampToValidValues() {
        if (creepers == null) {
            creepers = createAndGetDefaultCreeperRules();
        }
        if (chargedCreepers == null) {
            chargedCreepers = createAndGetDefaultChargedCreeperRules();
        }
        creepers.fillMissingKeysFrom(createAndGetDefaultCreeperRules());
        chargedCreepers.fillMissingKeysFrom(createAndGetDefaultChargedCreeperRules());
    }

    private static CreeperRules createAndGetDefaultCreeperRules() {
        return new CreeperRules(false, true);
    }

    private static CreeperRules createAndGetDefaultChargedCreeperRules() {
        return new CreeperRules(true, true);
    }
}
