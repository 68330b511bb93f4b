/*
 * Tests InsuranceConfigStore's static reload logic on a config file in a temporary folder.
 * reloadIfFileChanged checks the file at once and returns whether it reloaded, while
 * reloadChangedFileWhenDue only checks once its interval has passed. The static fields are reset
 * before each test, and edits push the file's timestamp forward, so a change is always visible.
 */
package dev.welvotra.creeperinsurance.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InsuranceConfigStoreTest {

    @TempDir
    Path folder;
    Path configPath;

    @BeforeEach
    void initializeFreshStore() {
        // The store's state is static, so both fields are cleared before initializing to drop any
        // path or schedule left by an earlier test.
        InsuranceConfigStore.configPath = null;
        InsuranceConfigStore.nextReloadCheckMillis = 0L;
        InsuranceConfigStore.initializeInConfigFolder(folder);
        // initializeInConfigFolder must have created this file, since edit reads its timestamp
        // first.
        configPath = folder.resolve("creeperinsurance.json");
    }

    @Test
    void editIsPickedUpByItsTimestampAndUntouchedFileIsNotRead() throws IOException {
        // Nothing has changed since initialization, so there is no reload.
        assertFalse(InsuranceConfigStore.reloadIfFileChanged());

        edit("{\"creepers\": {\"destroyBlocks\": true}}");
        // nextReloadCheckMillis was reset to 0, so this first timed check is due and picks up the
        // edit.
        InsuranceConfigStore.reloadChangedFileWhenDue();
        assertTrue(InsuranceConfigStore.getConfig().getCreepers().getDestroyBlocks());

        // A deleted file counts as a change: the store reloads the defaults and writes the file
        // again.
        Files.delete(configPath);
        assertTrue(InsuranceConfigStore.reloadIfFileChanged());
        assertFalse(InsuranceConfigStore.getConfig().getCreepers().getDestroyBlocks());
        assertTrue(Files.exists(configPath));
    }

    @Test
    void checkInsideTheIntervalDoesNothing() throws IOException {
        // This first call is due and pushes the next check into the future, so the second call
        // falls inside the interval and misses the edit.
        InsuranceConfigStore.reloadChangedFileWhenDue();
        edit("{\"creepers\": {\"destroyBlocks\": true}}");

        InsuranceConfigStore.reloadChangedFileWhenDue();

        assertFalse(InsuranceConfigStore.getConfig().getCreepers().getDestroyBlocks());
    }

    @Test
    void reloadIsLoggedOnlyWhileDebugLoggingIsOn() throws IOException {
        PrintStream standardError = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // Reload messages go to System.err, so it is captured here for the assertions.
        System.setErr(new PrintStream(logged, true));
        try {
            edit("{\"debugLogging\": false, \"creepers\": {\"destroyBlocks\": true}}");
            InsuranceConfigStore.reloadIfFileChanged();
            // The newly loaded file has debugLogging false, so the reload prints nothing.
            assertEquals("", logged.toString());

            edit("{\"debugLogging\": true}");
            InsuranceConfigStore.reloadIfFileChanged();
            // Once the file just loaded turns debugLogging on, the same kind of reload is
            // reported.
            assertTrue(logged.toString().contains("Reloaded the Creeper Insurance config"));
        } finally {
            // Restoring the real stream in finally keeps later tests printing normally even if an
            // assertion fails.
            System.setErr(standardError);
        }
    }

    /**
     * Moves the timestamp on by hand, since two writes can fall within one tick of the clock.
     */
    private void edit(String text) throws IOException {
        FileTime before = Files.getLastModifiedTime(configPath);
        Files.writeString(configPath, text);
        // The offset is taken from the previous timestamp, so each edit lands one second after the
        // one before, whatever the real clock says.
        Files.setLastModifiedTime(configPath, FileTime.fromMillis(before.toMillis() + 1000L));
    }
}
