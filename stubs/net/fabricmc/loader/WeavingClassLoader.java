// Stand-in for the Fabric loader's class loader: defines the mod's and the game's classes itself, woven by Mixin.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class WeavingClassLoader extends ClassLoader {

    /**
     * The JDK, Mixin, Gson, SLF4J, the loader and its API stay with the parent.
     */
    private static final List<String> OWN_PREFIXES = List.of("dev.", "net.minecraft.");

    static {
        registerAsParallelCapable();
    }

    private final IMixinTransformer transformer;

    WeavingClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super(parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only dev. and net.minecraft. classes are woven and defined here; Fabric's own loader has
        // no such prefix list, so a mixin target elsewhere would load unwoven.
        if (OWN_PREFIXES.stream().noneMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = transformer.transformClassBytes(name, name, readClassBytes(getParent(), name));
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    static byte[] readClassBytes(ClassLoader loader, String name) throws ClassNotFoundException {
        try (InputStream input = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (input == null) {
                throw new ClassNotFoundException(name);
            }
            return input.readAllBytes();
        } catch (IOException exception) {
            throw new ClassNotFoundException(name, exception);
        }
    }
}
