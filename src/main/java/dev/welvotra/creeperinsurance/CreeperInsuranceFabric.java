package dev.welvotra.creeperinsurance;

import dev.welvotra.creeperinsurance.config.InsuranceConfigStore;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Fabric's entrypoint. Loads the config so the mod is configured before any blast happens, and so
 * the file exists for the server to edit. */
public final class CreeperInsuranceFabric implements ModInitializer {

    /**
     * Logs under the mod id, the same logger name InsuranceLog uses.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CreeperInsurance.MOD_ID);

    @Override
    public void onInitialize() {
        // Runs before any blast can reach CreeperBlastGuard, so the first blast already sees the
        // file's settings rather than the built-in defaults.
        InsuranceConfigStore.initializeInConfigFolder(ArchitecturyConfigDirectory.getConfigFolder());
        LOGGER.info("Initialized {} on Fabric", CreeperInsurance.MOD_ID);
    }
}
