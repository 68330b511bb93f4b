// Stand-in for Minecraft's explosion type: what a blast does to the blocks it reaches.
package net.minecraft.world.level;

public interface Explosion {

    enum BlockInteraction {
        KEEP,
        DESTROY,
        DESTROY_WITH_DECAY,
        TRIGGER_BLOCK
    }
}
