/*
 * Chat text helpers built around ":name:" stamp tags. consumeTags strips tags for stamps the
 * player does not own and stamps the use time for owned ones. extractTags swaps recognised tags
 * for "[s]" markers and collects their icon paths. Both scan the original string while rewriting a
 * separate copy, so removals never disturb the matcher.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MarkupUtils {
    // Regex metacharacters, each escaped, used to quote stamp names before removal
    private static String specialChars = "<([{\\^-=$!|]})?*+.>".replaceAll(".", "\\\\$0");
    private static Pattern specialCharPattern = Pattern.compile("[" + specialChars + "]");
    /**
     * Lazily matches a colon, any run of non-whitespace, and the next colon, so "::" yields an
     * empty tag.
     */
    private static final Pattern tagPattern = Pattern.compile(":(\\S*?):");

    /**
     * Orders room summaries by newest message first.
     */
    public static final Comparator<PMRoomSummary> timeDescComparator = new DescendingTimeComparator();

    public static boolean isGuildWarType(ChatChannel chatChannel) {
        switch (chatChannel) {
            case GUILD_WAR:
            case GUILD_WALL:
                return true;
            default:
                return false;
        }
    }

    /**
     * For an owned stamp, the player's item timestamp for it is set to server time. For an unowned
     * one, every occurrence of that tag is removed, for example "hi :wave:" becomes "hi " without
     * the stamp. The tag name is escaped character by character before being used as a regex.
     */
    public static String consumeTags(Player player, String text) {
        Matcher matcher = tagPattern.matcher(text);
        while (matcher.find()) {
            String tag = matcher.group(1);
            LootItemKind chatStamp = ChatStampStats.getStamp(tag);
            if (player.getItemCount(chatStamp) > 0) {
                player.setItemTimestamp(chatStamp, TimeUtil.serverNow());
            } else {
                text = text.replaceAll(":" + specialCharPattern.matcher(tag).replaceAll("\\\\$0") + ":", "");
            }
        }
        return text;
    }

    /**
     * Each matched occurrence of a known stamp adds one icon path to outList, in scan order.
     * Unknown tags, where the stamp is NONE, stay in the text untouched.
     */
    public static ParsedText extractTags(String original, List<String> outList) {
        ParsedText out = new ParsedText();
        String text = original;
        Matcher matcher = tagPattern.matcher(original);
        while (matcher.find()) {
            String tag = ":" + matcher.group(1) + ":";
            LootItemKind chatStamp = ChatStampStats.getStamp(matcher.group(1));
            if (chatStamp != LootItemKind.NONE) {
                outList.add(UiIconPaths.getItemIconPath(chatStamp));
                text = text.replaceAll(tag, "[s]");
                out.replaced = true;
            }
        }
        out.text = text;
        return out;
    }
}
