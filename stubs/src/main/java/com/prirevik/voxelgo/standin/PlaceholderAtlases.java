/*
 * Writes the placeholder ui/external_* atlases that the content stand-in serves (UI_DYNAMIC):
 * every region name that the client's code asks for in such an atlas, each a plain solid block.
 *
 *   PlaceholderAtlases [sourceFolder [outputFolder [extraNames]]]
 *
 * Defaults: src/main/java, stubs/content/UI_DYNAMIC/HDPI/ETC/ui_dynamic/HDPI/ui and
 * stubs/atlas_names.txt. The names are the string constants "external_X/external_X/NAME" of the
 * sources (the UI table, UiIconPaths, the go_ui/resources maps), plus the names in the extra file
 * (one a line, # starts a comment); each goes to ui/external_X.atlas. A region's colour comes from
 * its name, so regions tell apart; a state suffix (_down, _disabled...) shades its base's colour.
 * A name in the extra file may be followed by a size (WIDTHxHEIGHT): the region's original size,
 * which the UI measures as the art's, for art that others are laid out against (the war map).
 */
package com.prirevik.voxelgo.standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public final class PlaceholderAtlases {
    private static final Pattern NAME = Pattern.compile("\"((external_[a-z_]+)/\\2/\\w[\\w.-]*)\"");
    /** A block's side in pixels, and its cell's: the block is drawn one pixel wider on each side. */
    private static final int BLOCK = 4;
    private static final int CELL = BLOCK + 2;
    /** The original sizes that the extra file gives some regions, by name. */
    private static final Map<String, String> SIZES = new TreeMap<>();

    private PlaceholderAtlases() {
    }

    public static void main(final String[] args) throws IOException {
        Path sources = Path.of(args.length > 0 ? args[0] : "src/main/java");
        Path output = Path.of(args.length > 1 ? args[1] : "stubs/content/UI_DYNAMIC/HDPI/ETC/ui_dynamic/HDPI/ui");
        Path extra = Path.of(args.length > 2 ? args[2] : "stubs/atlas_names.txt");
        Map<String, Set<String>> atlases = new TreeMap<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(sources)) {
            files = walk.filter(path -> path.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path file : files) {
            Matcher matcher = NAME.matcher(Files.readString(file, StandardCharsets.UTF_8));
            while (matcher.find()) {
                atlases.computeIfAbsent(matcher.group(2), atlas -> new TreeSet<>()).add(matcher.group(1));
            }
        }
        if (Files.isRegularFile(extra)) {
            for (String line : Files.readAllLines(extra, StandardCharsets.UTF_8)) {
                String[] cells = line.replaceAll("#.*", "").trim().split("\\s+");
                Matcher matcher = NAME.matcher('"' + cells[0] + '"');
                if (matcher.matches()) {
                    atlases.computeIfAbsent(matcher.group(2), atlas -> new TreeSet<>()).add(matcher.group(1));
                    if (cells.length > 1) {
                        SIZES.put(matcher.group(1), cells[1].replace('x', ','));
                    }
                }
            }
        }
        Files.createDirectories(output);
        for (Map.Entry<String, Set<String>> atlas : atlases.entrySet()) {
            write(output, atlas.getKey(), atlas.getValue());
            System.out.println("ui/" + atlas.getKey() + ".atlas: " + atlas.getValue().size() + " regions");
        }
    }

    /** Writes NAME.png (the blocks, row by row, on a power-of-two square) and NAME.atlas. */
    private static void write(final Path output, final String atlas, final Set<String> regions) throws IOException {
        int columns = (int) Math.ceil(Math.sqrt(regions.size()));
        int size = Integer.highestOneBit(Math.max(1, columns * CELL - 1)) * 2;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        StringBuilder text = new StringBuilder(atlas).append(".png\nsize:").append(size).append(',').append(size)
                .append("\nformat:RGBA8888\nfilter:Nearest,Nearest\nrepeat:none\n");
        int index = 0;
        for (String region : regions) {
            int x = index % columns * CELL;
            int y = index / columns * CELL;
            int argb = colour(region.substring(region.lastIndexOf('/') + 1));
            for (int dy = 0; dy < CELL; dy++) {
                for (int dx = 0; dx < CELL; dx++) {
                    image.setRGB(x + dx, y + dy, argb);
                }
            }
            text.append(region).append("\nbounds:").append(x + 1).append(',').append(y + 1).append(',')
                    .append(BLOCK).append(',').append(BLOCK).append('\n');
            if (SIZES.containsKey(region)) {
                text.append("offsets:0,0,").append(SIZES.get(region)).append('\n');
            }
            index++;
        }
        ImageIO.write(image, "png", output.resolve(atlas + ".png").toFile());
        Files.writeString(output.resolve(atlas + ".atlas"), text, StandardCharsets.UTF_8);
    }

    /**
     * A mid-dark colour (white text reads on it), its hue from the name without its state suffix;
     * pressed states darker, disabled and locked ones grey, selected and glowing ones lighter.
     */
    static int colour(final String name) {
        Matcher state = Pattern.compile("(.+)_(up|down|pressed|disabled|locked|selected|over|checked|glow)$",
                Pattern.CASE_INSENSITIVE).matcher(name);
        String base = state.matches() ? state.group(1) : name;
        String suffix = base == name ? "" : state.group(2).toLowerCase();
        float hue = (base.hashCode() & 0xffff) / 65536f;
        float saturation = suffix.equals("disabled") || suffix.equals("locked") ? 0.1f : 0.6f;
        float brightness = suffix.equals("down") || suffix.equals("pressed") ? 0.35f
                : suffix.equals("selected") || suffix.equals("over") || suffix.equals("checked") || suffix.equals("glow") ? 0.75f
                : 0.55f;
        return Color.HSBtoRGB(hue, saturation, brightness);
    }
}
