// Stand-in for the Minecraft server's console: sets off one explosion per line read from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ServerExplosion;

public final class Main {

    private static final Map<String, Explosion.BlockInteraction> INTERACTIONS = Map.of(
            "keep", Explosion.BlockInteraction.KEEP,
            "destroy", Explosion.BlockInteraction.DESTROY,
            "decay", Explosion.BlockInteraction.DESTROY_WITH_DECAY,
            "trigger", Explosion.BlockInteraction.TRIGGER_BLOCK);
    private static final List<String> SOURCES = List.of("creeper", "charged", "other", "none");
    private static final BlockPos CENTER = new BlockPos(0, 64, 0);
    private static final float RADIUS = 3.0F;

    private Main() {
    }

    /**
     * Unlike Minecraft's server entry point, which loads a world and runs the server, this ignores
     * its arguments and reads blasts until standard input ends.
     */
    public static void main(String[] args) throws IOException {
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Seeded, so that a run repeats.
        Random random = new Random(0L);
        List<BlockPos> targetBlocks = createAndGetCube();
        System.out.println("Type <creeper|charged|other|none> <keep|destroy|decay|trigger>, one blast a line");

        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.trim().split("\\s+");
            Explosion.BlockInteraction interaction = words.length == 2 ? INTERACTIONS.get(words[1]) : null;
            if (interaction == null || !SOURCES.contains(words[0])) {
                System.out.println("Unknown blast '" + line.trim() + "': type <creeper|charged|other|none> <keep|destroy|decay|trigger>");
                continue;
            }
            Entity source = switch (words[0]) {
                case "creeper" -> new Creeper(CENTER, false);
                case "charged" -> new Creeper(CENTER, true);
                case "other" -> new Entity(CENTER);
                default -> null;
            };
            ServerExplosion explosion = new ServerExplosion(source, RADIUS, interaction, random);
            explosion.explode(targetBlocks);
            System.out.printf("%s %s: %d of %d blocks broken, %d dropped%n", words[0], words[1],
                    explosion.getBrokenBlocks(), targetBlocks.size(), explosion.getDroppedBlocks());
        }
    }

    /**
     * Every blast hits this same 27-block cube; a Minecraft explosion instead finds its blocks by
     * casting rays.
     */
    private static List<BlockPos> createAndGetCube() {
        List<BlockPos> cube = new ArrayList<>();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    cube.add(new BlockPos(CENTER.x() + x, CENTER.y() + y, CENTER.z() + z));
                }
            }
        }
        return cube;
    }
}
