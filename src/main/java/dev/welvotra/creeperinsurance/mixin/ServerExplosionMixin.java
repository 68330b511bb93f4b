/*
 * Hooks the server-side explosion's block pass and, before any target block is handled, asks
 * CreeperBlastGuard to decide from the explosion's source entity and block-interaction mode
 * whether to skip the pass, switch to full-drop interaction, or leave it alone.
 */
package dev.welvotra.creeperinsurance.mixin;

import dev.welvotra.creeperinsurance.blast.CreeperBlastGuard;
import dev.welvotra.creeperinsurance.blast.ExplosionInteractions;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ServerExplosion;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerExplosion.class)
public abstract class ServerExplosionMixin {
    @Shadow
    @Final
    private Entity source;

    /**
     * Mutable lets the injector reassign this final field.
     */
    @Shadow
    @Final
    @Mutable
    private Explosion.BlockInteraction blockInteraction;

    @Inject(method = "interactWithBlocks", at = @At("HEAD"), cancellable = true)
    private void creeperinsurance$insureBlocksBeforeTheyBreak(List<BlockPos> targetBlocks, CallbackInfo callback) {
        switch (CreeperBlastGuard.getDecisionForBlast(this.source, this.blockInteraction)) {
            // Cancelling at the head skips the whole block pass, so no target block is touched.
            case PREVENT_BLOCK_DAMAGE -> callback.cancel();
            // The original body then runs with the swapped interaction.
            case DROP_WITHOUT_DECAY -> this.blockInteraction = ExplosionInteractions.getFullDropInteraction();
            default -> {
            }
        }
    }
}
