package dev.welvotra.creeperinsurance;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A thin wrapper around SLF4J so the rest of the code does not depend on the logging
 * implementation.
 */
@UtilityClass
public class InsuranceLog {

    private static final Logger LOGGER = LoggerFactory.getLogger(CreeperInsurance.MOD_ID);
    /**
     * Starts false and stays false until a config load sets it from debugLogging.
     */
    private static boolean debugEnabled;

    /**
     * Turns the debug lines on and off.
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void reportWarning(String message, Throwable throwable) {
        LOGGER.warn(message, throwable);
    }

    /**
     * Debug lines go out at info level so they show without changing the logger's own level; the
     * flag alone gates them.
     */
    public static void reportDebug(String message, Object... arguments) {
        if (debugEnabled) {
            LOGGER.info(message, arguments);
        }
    }
}
