/*
 * Exercises InsuranceConfigFile.createAndGetLoadedConfig on files in a temporary folder: a missing
 * file, a hand-edited file with keys left out, an empty file and one that is not valid JSON. Each
 * case is checked through the InsuranceConfig returned and, where the file is written, through the
 * text left on disk. assertDefaults holds the default values these cases share.
 */
package dev.welvotra.creeperinsurance.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InsuranceConfigFileTest {

    @TempDir
    Path folder;

    @Test
    void missingFileIsWrittenWithCommentedDefaultsThatReadBack() throws IOException {
        // The config subfolder does not exist yet, so the call has to create the folder as well as
        // the file before it can be read below.
        Path configPath = folder.resolve("config/creeperinsurance.json");
        InsuranceConfigFile.createAndGetLoadedConfig(configPath);

        List<String> lines = Files.readAllLines(configPath);
        // Every line that starts with a quote, a JSON key, needs a // line right above it;
        // starting at index 1 leaves a key on the first line unchecked.
        for (int index = 1; index < lines.size(); index++) {
            if (lines.get(index).trim().startsWith("\"")) {
                assertTrue(lines.get(index - 1).trim().startsWith("//"), "no comment above " + lines.get(index));
            }
        }
        // The written file is loaded a second time, so the defaults must survive a write and a
        // read.
        assertDefaults(InsuranceConfigFile.createAndGetLoadedConfig(configPath));
    }

    @Test
    void keyLeftOutIsFilledFromItsOwnSection() throws IOException {
        Path configPath = folder.resolve("creeperinsurance.json");
        // The leading // line means the reader has to accept comments, like the ones it writes
        // itself.
        Files.writeString(configPath, """
                // edited by hand
                {"creepers": {"destroyBlocks": true}, "chargedCreepers": {"fullBlockDrops": false}}""");

        InsuranceConfig config = InsuranceConfigFile.createAndGetLoadedConfig(configPath);

        assertTrue(config.getCreepers().getDestroyBlocks());
        // fullBlockDrops is absent from creepers, and true is that section's default, while
        // chargedCreepers in the file says false, so copying a value across sections would fail
        // here.
        assertTrue(config.getCreepers().getFullBlockDrops());
        // destroyBlocks is absent from chargedCreepers, and true is that section's default,
        // whereas the creepers default is false.
        assertTrue(config.getChargedCreepers().getDestroyBlocks());
        assertFalse(config.getChargedCreepers().getFullBlockDrops());
    }

    @Test
    void emptyFileIsRewrittenAndBrokenOneKeptBothGivingDefaults() throws IOException {
        Path configPath = folder.resolve("creeperinsurance.json");
        Files.writeString(configPath, "");
        assertDefaults(InsuranceConfigFile.createAndGetLoadedConfig(configPath));
        assertTrue(Files.readString(configPath).contains("\"chargedCreepersUseOwnRules\": true"));

        // A comma is missing between the two keys, so this text does not parse.
        String broken = "{\"creepers\": {\"destroyBlocks\": true \"fullBlockDrops\": false}}";
        Files.writeString(configPath, broken);
        assertDefaults(InsuranceConfigFile.createAndGetLoadedConfig(configPath));
        // Unlike the empty file, unparseable text is left byte for byte; only the returned config
        // falls back to the defaults.
        assertEquals(broken, Files.readString(configPath));
    }

    /**
     * Defaults: creepers break no blocks but keep full drops, charged creepers use their own
     * section with both flags on, and debug logging is off.
     */
    private static void assertDefaults(InsuranceConfig config) {
        assertFalse(config.getCreepers().getDestroyBlocks());
        assertTrue(config.getCreepers().getFullBlockDrops());
        assertTrue(config.isChargedCreepersUseOwnRules());
        assertTrue(config.getChargedCreepers().getDestroyBlocks());
        assertTrue(config.getChargedCreepers().getFullBlockDrops());
        assertFalse(config.isDebugLogging());
    }
}
