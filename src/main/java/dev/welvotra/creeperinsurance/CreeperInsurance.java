package dev.welvotra.creeperinsurance;

import lombok.experimental.UtilityClass;

/**
 * Identifies the mod.
 */
@UtilityClass
public class CreeperInsurance {

    /**
     * Identifies the mod to its loader.
     */
    public static final String MOD_ID = "creeperinsurance";

    /**
     * The name of the config file inside the config folder.
     */
    public static final String CONFIG_FILE_NAME = "creeperinsurance.json";
}
