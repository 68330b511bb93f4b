/*
 * Hands back the config folder path straight from Architectury's Platform, with no caching or
 * checks of its own.
 */
package dev.welvotra.creeperinsurance;

import dev.architectury.platform.Platform;

import java.nio.file.Path;

import lombok.experimental.UtilityClass;

/** Reads the config folder via Architectury. */
@UtilityClass
public class ArchitecturyConfigDirectory {

    public static Path getConfigFolder() {
        return Platform.getConfigFolder();
    }
}
