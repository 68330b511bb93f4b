/*
 * Loads the config from a JSON path and writes it back with help comments.
 * createAndGetLoadedConfig writes the defaults when the file is absent or parses to null, as an
 * empty file does. Otherwise it parses leniently with Gson and fills the gaps through
 * clampToValidValues. write serializes through Gson's tree, passes it with InsuranceConfigComments
 * to CommentedJsonWriter and saves the text. Every I/O or runtime failure is logged as a warning
 * and either falls back to the defaults or skips the save.
 */
package dev.welvotra.creeperinsurance.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import dev.welvotra.creeperinsurance.InsuranceLog;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import lombok.experimental.UtilityClass;

/**
 * Reads and writes the JSON file on disk.
 *
 * <p>Gson reads and writes the settings; the comments are written out by hand afterwards, keyed by
 * the serialized key.
 *
 * <p>A bad setting degrades the mod, and it never keeps it from loading.
 */
@UtilityClass
public class InsuranceConfigFile {

    /**
     * HTML escaping is off, so characters such as < and = stay literal in written values.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static InsuranceConfig createAndGetLoadedConfig(Path configPath) {
        InsuranceConfig defaultConfig = InsuranceConfig.createAndGetDefaultConfig();

        if (!Files.exists(configPath)) {
            write(configPath, defaultConfig);
            return defaultConfig;
        }

        try (Reader reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8);
        JsonReader lenientReader = new JsonReader(reader)) {
            // Lenient reading lets the parser accept the // comment lines that write puts into the
            // file.
            lenientReader.setLenient(true);

            InsuranceConfig loadedConfig = GSON.fromJson(lenientReader, InsuranceConfig.class);
            if (loadedConfig == null) {
                write(configPath, defaultConfig);
                return defaultConfig;
            }
            loadedConfig.clampToValidValues();
            return loadedConfig;
        } catch (IOException | RuntimeException exception) {
            InsuranceLog.reportWarning("Failed to load the Creeper Insurance config, using defaults", exception);
            return defaultConfig;
        }
    }

    public static void write(Path configPath, InsuranceConfig config) {
        try {
            Path parent = configPath.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            JsonObject configTree = GSON.toJsonTree(config).getAsJsonObject();
            String configText = CommentedJsonWriter.createAndGetCommentedJson(
                    configTree, InsuranceConfigComments.createAndGetComments());
            Files.writeString(configPath, configText, StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException exception) {
            InsuranceLog.reportWarning("Failed to save the Creeper Insurance config", exception);
        }
    }
}
