/*
 * Patches library resource XML in place in three stages. It first lists every .xml file in the
 * folders of each library, while setting aside folders with a version qualifier of 30 or more, and
 * then deletes those folders. It then reads all the files twice. The first read gathers every
 * macro definition into one shared map and strips the definitions out. The second read substitutes
 * macro uses, removes lStar attributes, and applies the rewrites for values folders or for other
 * folders. A file is written back only when its text changed.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Rewrites copies of the AAR libraries' res/ folders (one folder each under the given directory) into a form
 * that Debian's aapt 1 and the API 29 framework-res.apk accept. Run as {@code java build/PatchRes.java DIR}.
 */
public class PatchRes {
    /**
     * Matches a folder name on its last version qualifier, which may be followed by further
     * qualifiers, e.g. values-night-v31 gives 31 and layout-v30-land gives 30.
     */
    private static final Pattern QUALIFIED_V = Pattern.compile(".*-v(\\d+)(-.*)?$");
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * The lazy .*? with DOTALL lets a macro body span lines but stop at the first closing tag;
     * trailing whitespace is consumed so no blank line is left behind.
     */
    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    private static final Pattern ATTR_TAG = Pattern.compile("<attr\\s[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s*format=\"[^\"]*\"");
    private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    private static final Pattern LSTAR_ATTR = Pattern.compile("<attr\\s+name=\"android:lStar\"\\s*/>\\s*");
    private static final Pattern LSTAR_VALUE = Pattern.compile("\\s*android:lStar=\"[^\"]*\"");

    public static void main(String[] args) throws IOException {
        Path root = Path.of(args[0]);
        List<Path> files = new ArrayList<>();
        List<Path> dropped = new ArrayList<>();
        try (Stream<Path> libraries = Files.list(root)) {
            for (Path library : libraries.toList()) {
                try (Stream<Path> folders = Files.list(library)) {
                    for (Path folder : folders.toList()) {
                        Matcher m = QUALIFIED_V.matcher(folder.getFileName().toString());
                        // Folders are only recorded here and deleted once listing is done, so
                        // their files never enter the list and no folder is removed while its
                        // parent is still being listed.
                        if (m.matches() && Integer.parseInt(m.group(1)) >= 30) {
                            dropped.add(folder);
                            continue;
                        }
                        try (Stream<Path> xml = Files.list(folder)) {
                            xml.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
                        }
                    }
                }
            }
        }
        for (Path folder : dropped) {
            deleteTree(folder);
        }

        Map<String, String> macros = new HashMap<>();
        Map<Path, String> texts = new HashMap<>();
        for (Path file : files) {
            String text = Files.readString(file, StandardCharsets.UTF_8);
            Matcher m = MACRO.matcher(text);
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
            }
            // The map is shared across libraries, so a later definition with the same name
            // replaces an earlier one. The stripped text waits in texts for the second pass.
            texts.put(file, m.replaceAll(""));
        }

        for (Path file : files) {
            String text = texts.get(file);
            // The file is read again for comparison, so removing a macro definition is enough on
            // its own to trigger a write.
            String original = Files.readString(file, StandardCharsets.UTF_8);
            boolean values = file.getParent().getFileName().toString().startsWith("values");
            for (Map.Entry<String, String> macro : macros.entrySet()) {
                // Replacing only where a quote or < follows keeps @macro/a from matching inside
                // @macro/ab. For example, an attribute value "@macro/a" and element text
                // @macro/a</item> both become the macro body.
                text = text.replace("@macro/" + macro.getKey() + "\"", macro.getValue() + "\"")
                        .replace("@macro/" + macro.getKey() + "<", macro.getValue() + "<");
            }
            // Applied in every folder: declarations of android:lStar are removed, and so is every
            // use of it as an attribute.
            text = LSTAR_ATTR.matcher(text).replaceAll("");
            text = LSTAR_VALUE.matcher(text).replaceAll("");
            if (values) {
                text = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Only attr tags that name an android: attribute lose their format.
                // quoteReplacement keeps any $ or \ in the tag literal, so it is not read as a
                // group reference.
                text = ATTR_TAG.matcher(text).replaceAll(r -> Matcher.quoteReplacement(r.group().contains("name=\"android:")
                        ? FORMAT.matcher(r.group()).replaceAll("") : r.group()));
                // For example, <dimen name="half">50%</dimen> becomes an item of type dimen with
                // format fraction that keeps 50% as its text.
                text = FRACTION_DIMEN.matcher(text)
                        .replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // Outside values folders every @id/ reference becomes @+id/, so the id is declared
                // where it is used.
                text = text.replace("=\"@id/", "=\"@+id/");
            }
            if (!text.equals(original)) {
                Files.writeString(file, text, StandardCharsets.UTF_8);
            }
        }
    }

    private static void deleteTree(Path folder) throws IOException {
        try (Stream<Path> all = Files.walk(folder)) {
            // Sorting by path depth, deepest first, deletes each file before the folder that holds
            // it, because Files.delete fails on a folder that is not empty.
            for (Path p : all.sorted((a, b) -> b.getNameCount() - a.getNameCount()).toList()) {
                Files.delete(p);
            }
        }
    }
}
