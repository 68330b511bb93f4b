// Stand-in for Architectury's platform facade: the config folder of the game directory, the one the server started in.
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {

    private Platform() {
    }

    public static Path getConfigFolder() {
        return Path.of("config").toAbsolutePath();
    }
}
