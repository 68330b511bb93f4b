/*
 * Turns a Gson object tree into indented text in which each key can be preceded by // comment
 * lines, looked up by the key's dotted path. createAndGetCommentedJson starts appendObject at the
 * root with an empty path. appendObject walks the entries and recurses through appendValue into
 * nested objects. appendComment and appendNewLine put every line at two spaces per depth level.
 */
package dev.welvotra.creeperinsurance.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import lombok.experimental.UtilityClass;

/**
 * Writes a JSON tree with comments, by hand.
 *
 * <p>Gson keeps no comments, so the comment map is written out alongside the tree.
 */
@UtilityClass
public class CommentedJsonWriter {

    private static final String INDENT = "  ";

    public static String createAndGetCommentedJson(JsonObject root, Map<String, String> comments) {
        StringBuilder text = new StringBuilder();
        appendObject(text, root, comments, "", 0);
        text.append(System.lineSeparator());
        return text.toString();
    }

    private static void appendObject(
            StringBuilder text, JsonObject object, Map<String, String> comments, String path, int depth) {
        text.append('{');
        boolean first = true;

        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            // A comma goes before every entry except the first, so the last entry gets none.
            if (!first) {
                text.append(',');
            }
            first = false;

            // Example: key destroyBlocks under path creepers gives creepers.destroyBlocks, while a
            // top-level key keeps its bare name.
            String childPath = path.isEmpty() ? entry.getKey() : path + "." + entry.getKey();
            // The comma stays at the end of the previous value's line, then come any comment
            // lines, then the key on its own line. A path with no map entry gives null and writes
            // no comment.
            appendComment(text, comments.get(childPath), depth + 1);
            appendNewLine(text, depth + 1);
            text.append('"').append(entry.getKey()).append("\": ");
            appendValue(text, entry.getValue(), comments, childPath, depth + 1);
        }

        appendNewLine(text, depth);
        text.append('}');
    }

    private static void appendValue(
            StringBuilder text, JsonElement value, Map<String, String> comments, String path, int depth) {
        if (value.isJsonObject()) {
            appendObject(text, value.getAsJsonObject(), comments, path, depth);
        } else {
            // Non-object values, arrays included, are written through JsonElement's toString as
            // compact JSON on one line.
            text.append(value);
        }
    }

    private static void appendComment(StringBuilder text, String comment, int depth) {
        if (comment == null) {
            return;
        }
        for (String line : comment.split("\n")) {
            appendNewLine(text, depth);
            text.append("// ").append(line);
        }
    }

    private static void appendNewLine(StringBuilder text, int depth) {
        text.append(System.lineSeparator());
        text.append(INDENT.repeat(depth));
    }
}
