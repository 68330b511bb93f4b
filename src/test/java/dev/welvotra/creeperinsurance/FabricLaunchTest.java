/*
 * Runs the loader's launcher and the server console in a child JVM on this test's class path, with
 * debug logging switched on in a config file written beforehand. Three decaying blasts are then
 * sent to that console, and the test checks the counts and log lines it prints. The child's
 * working directory is the temporary folder, and Platform.getConfigFolder resolves "config"
 * against it, so the file written here is the one the mod reads.
 */
package dev.welvotra.creeperinsurance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the loader stand-in in its own JVM, the way the README does, so the mixin is really woven.
 */
class FabricLaunchTest {

    @TempDir
    Path serverFolder;

    @Test
    void consoleBlastsFollowTheConfig() throws IOException, InterruptedException {
        Files.createDirectories(serverFolder.resolve("config"));
        Files.writeString(serverFolder.resolve("config/creeperinsurance.json"), "{\"debugLogging\": true}");
        Process server = new ProcessBuilder(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.FabricServerLauncher", "net.minecraft.server.Main")
                .directory(serverFolder.toFile())
                .redirectErrorStream(true)
                .start();
        // Closing the stream ends standard input, so Main's readLine returns null and the server
        // exits; without it readAllBytes below would wait forever.
        try (OutputStream input = server.getOutputStream()) {
            input.write("creeper decay\ncharged decay\nother decay\n".getBytes(StandardCharsets.UTF_8));
        }
        // Output is drained before waitFor, so a full pipe cannot stall the child before it exits.
        String output = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));

        assertTrue(output.contains("Initialized creeperinsurance on Fabric"), output);
        // The mod's defaults fill every key but debugLogging, and with them an ordinary creeper
        // breaks none of the 27 cube positions.
        assertTrue(output.contains("creeper decay: 0 of 27 blocks broken, 0 dropped"), output);
        // Charged creepers use their own section by default, which lets all 27 blocks break and
        // drop even though the blast decays.
        assertTrue(output.contains("charged decay: 27 of 27 blocks broken, 27 dropped"), output);
        // A blast from a plain entity is left alone, so it breaks all 27, but each drops only with
        // a one-in-three chance for radius 3.
        assertTrue(output.contains("other decay: 27 of 27 blocks broken"), output);
        // With Random seeded at 0 the drop count is fixed, and it is not 27.
        assertFalse(output.contains("other decay: 27 of 27 blocks broken, 27 dropped"), output);
        // Debug logging is on, so the ordinary and the charged creeper blast each log one line,
        // while the plain-entity blast logs none.
        assertEquals(2, output.lines().filter(line -> line.contains("Creeper blast at")).count(), output);
    }
}
