package dev.welvotra.creeperinsurance.config;

import dev.welvotra.creeperinsurance.CreeperInsurance;
import dev.welvotra.creeperinsurance.InsuranceLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import lombok.experimental.UtilityClass;

/**
 * Owns the one live config and keeps it current as the file on disk changes.
 *
 * <p>Reload is pulled, not watched: a creeper blast asks whether the file has been touched since it
 * was last read, and does the work only if it has.
 */
@UtilityClass
public class InsuranceConfigStore {

    public static final long RELOAD_CHECK_INTERVAL_MILLIS = 2000L;

    /**
     * Holds defaults before initialization, so getConfig never returns null.
     */
    static InsuranceConfig config = InsuranceConfig.createAndGetDefaultConfig();
    static Path configPath;
    static FileTime loadedFileTime;
    /**
     * Zero at start, so the first due check runs immediately.
     */
    static long nextReloadCheckMillis;

    /**
     * Points the store at the config folder and loads the file if it is already there; writes the
     * defaults if it is not.
     */
    public static synchronized void initializeInConfigFolder(Path folder) {
        // Later calls are ignored, so the first folder given stays for the process's lifetime.
        if (configPath != null) {
            return;
        }
        configPath = folder.resolve(CreeperInsurance.CONFIG_FILE_NAME);
        loadConfigFromDisk();
    }

    public static synchronized InsuranceConfig getConfig() {
        return config;
    }

    /**
     * Reloads the file if it has changed since it was last read. The timestamp is the whole check.
     *
     * @return whether a reload happened
     */
    public static synchronized boolean reloadIfFileChanged() {
        if (configPath == null) {
            return false;
        }
        FileTime currentFileTime = getFileTimeOrNull();
        // A null time means the file is missing or unreadable; that always counts as changed and
        // triggers a load, which rewrites defaults if the file is gone.
        if (currentFileTime != null && currentFileTime.equals(loadedFileTime)) {
            return false;
        }
        loadConfigFromDisk();
        InsuranceLog.reportDebug("Reloaded the Creeper Insurance config from {}", configPath);
        return true;
    }

    /**
     * Checks the file for changes, at most once every {@link #RELOAD_CHECK_INTERVAL_MILLIS}.
     */
    public static synchronized void reloadChangedFileWhenDue() {
        long now = System.currentTimeMillis();
        if (now < nextReloadCheckMillis) {
            return;
        }
        // The next check is scheduled before reading the file, so a failing check still waits the
        // full interval; with the 2000 ms interval, a check at 10000 means nothing runs before
        // 12000.
        nextReloadCheckMillis = now + RELOAD_CHECK_INTERVAL_MILLIS;
        reloadIfFileChanged();
    }

    private static void loadConfigFromDisk() {
        config = InsuranceConfigFile.createAndGetLoadedConfig(configPath);
        // The time is taken after the load, which may itself have rewritten the file, so that
        // rewrite does not count as a change on the next check.
        loadedFileTime = getFileTimeOrNull();
        // Debug logging follows each load, so toggling it in the file takes effect on the next
        // reload.
        InsuranceLog.setDebugEnabled(config.isDebugLogging());
    }

    private static FileTime getFileTimeOrNull() {
        try {
            return Files.exists(configPath) ? Files.getLastModifiedTime(configPath) : null;
        } catch (IOException exception) {
            InsuranceLog.reportWarning("Failed to read the Creeper Insurance config timestamp", exception);
            return null;
        }
    }
}
