// Stand-in for the Fabric loader's launch: reads fabric.mod.json, weaves the mod's mixins, starts its main entrypoints, then the game.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class FabricServerLauncher {

    private FabricServerLauncher() {
    }

    /**
     * @param args the game's main class, then the game's own arguments
     */
    public static void main(String[] args) throws Exception {
        JsonObject modJson;
        try (Reader reader = new InputStreamReader(
                FabricServerLauncher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }

        MixinBootstrap.init();
        for (JsonElement mixinConfig : modJson.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(mixinConfig.getAsString());
        }
        // The environment must reach DEFAULT before the first target class loads.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        WeavingClassLoader gameClassLoader = new WeavingClassLoader(
                FabricServerLauncher.class.getClassLoader(), StandInMixinService.createAndGetTransformer());
        StandInMixinService.gameClassLoader = gameClassLoader;
        Thread.currentThread().setContextClassLoader(gameClassLoader);

        // Only string entries under main are run, from the first fabric.mod.json found; Fabric's
        // loader also accepts object entries, runs server entrypoints and reads every mod's file.
        for (JsonElement entrypoint : modJson.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            Class<?> entrypointClass = gameClassLoader.loadClass(entrypoint.getAsString());
            ((ModInitializer) entrypointClass.getDeclaredConstructor().newInstance()).onInitialize();
        }

        gameClassLoader.loadClass(args[0]).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }
}
