/*
 * Builds the help text that the config writer places above each key. It is keyed by dotted paths
 * such as creepers.destroyBlocks, which must match the JSON paths built from InsuranceConfig's
 * field names. Each call returns a fresh map. An entry whose path matches no field is never
 * written, and a field without an entry is written without a comment.
 */
package dev.welvotra.creeperinsurance.config;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.experimental.UtilityClass;

/**
 * Comments for every setting, keyed by the dotted path Gson serializes it at (nested groups join
 * with a dot).
 */
@UtilityClass
public class InsuranceConfigComments {

    public static Map<String, String> createAndGetComments() {
        // LinkedHashMap keeps insertion order, but the written order follows the JSON tree, not
        // this map.
        Map<String, String> comments = new LinkedHashMap<>();

        comments.put("creepers", "Rules for an ordinary creeper.");

        // Text blocks strip the common indentation and have no trailing newline here, because the
        // closing quotes follow the last line. The writer splits them on \n into separate //
        // lines.
        comments.put("creepers.destroyBlocks", """
                false (default): a creeper blast hurts entities, makes its noise and leaves every block
                standing. true: the blast breaks blocks the way vanilla does.
                This never puts griefing back that the game had already taken away - with
                /gamerule mobGriefing false, creepers break nothing no matter what is set here.""");

        // The defaults these texts state must stay in step with createAndGetDefaultCreeperRules
        // and createAndGetDefaultChargedCreeperRules in InsuranceConfig.
        comments.put("creepers.fullBlockDrops", """
                true (default): every block this blast breaks drops its full, ordinary loot - one
                primary drop, the same as breaking it by hand with a bare fist. false: vanilla's
                roll applies and a blast swallows roughly half of what it broke.
                Only matters while destroyBlocks is true; blocks that never break drop nothing.
                This is the plain drop, not a Silk Touch one: stone gives cobblestone, and no
                Fortune or Silk Touch bonus is ever added on top.""");

        comments.put("chargedCreepersUseOwnRules", """
                true (default): a creeper struck by lightning reads the chargedCreepers section below.
                false: charged creepers obey the creepers section above and the section below is
                ignored entirely.""");

        comments.put("chargedCreepers", """
                Rules for a creeper that lightning has charged. Read only while
                chargedCreepersUseOwnRules is true.""");

        comments.put("chargedCreepers.destroyBlocks", """
                true (default): a charged creeper is rare and deliberate, so it keeps its crater.
                Set false to protect against those as well.""");

        comments.put("chargedCreepers.fullBlockDrops", """
                true (default): the crater hands back every block it took. Same meaning as
                creepers.fullBlockDrops.""");

        comments.put("debugLogging", """
                false (default). true: log one line per creeper blast saying which rule was applied.
                Turn this on to tell "my config is not working" apart from "my config is working".""");

        return comments;
    }
}
