/*
 * Generates Java R classes for library packages from two kinds of R.txt symbol list. The app's
 * list supplies each value, keyed by resource type and name, and each library's list decides which
 * fields its class declares. Libraries are grouped by the package named in their manifest, so
 * libraries that share a package merge into one class. Sorted maps and sets give a stable order of
 * packages, nested classes and fields. All input is read before any file is written.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Writes an R class for each unpacked AAR library package, holding the symbols of the library's R.txt with the
 * values of the app's resource table (library code reads its own R class at run time, so the ids must match).
 * Packages whose R class the app's sources already hold are skipped.
 * Usage: {@code java build/GenLibR.java APP_R_TXT AARS_DIR OUT_DIR APP_PACKAGE APP_SOURCES}
 */
public class GenLibR {
    /**
     * Finds the package attribute inside the manifest start tag. The reluctant [^>]*? keeps the
     * match inside that tag even across line breaks, and the \s before package stops it matching a
     * longer attribute name that ends in package.
     */
    private static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        Map<String, String> app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            // Each R.txt line reads java type, resource type, name and value, e.g. "int string
            // title 0x7f0e0001", which gives the key "string title". The limit of 4 keeps an array
            // value such as "{ 0x1, 0x2 }" whole, and shorter lines are skipped.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                app.put(parts[1] + " " + parts[2], parts[3]);
            }
        }
        Path out = Path.of(args[2]);
        String appPackage = args[3];
        Path appSources = Path.of(args[4]);

        Map<String, TreeMap<String, TreeSet<String>>> packages = new TreeMap<>();
        try (Stream<Path> libraries = Files.list(Path.of(args[1]))) {
            for (Path library : libraries.toList()) {
                Path rTxt = library.resolve("R.txt");
                Path manifest = library.resolve("AndroidManifest.xml");
                // Libraries without a non-empty R.txt or without a manifest have no symbols to
                // emit, so they are skipped without notice.
                if (!Files.isRegularFile(rTxt) || Files.size(rTxt) == 0 || !Files.isRegularFile(manifest)) {
                    continue;
                }
                Matcher m = PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
                if (!m.find()) {
                    continue;
                }
                String pkg = m.group(1);
                // Such a package already has an R class on the app side, so generating another
                // would declare the same class twice.
                if (pkg.equals(appPackage)
                        || Files.exists(appSources.resolve(pkg.replace('.', '/')).resolve("R.java"))) {
                    continue;
                }
                TreeMap<String, TreeSet<String>> types = packages.computeIfAbsent(pkg, k -> new TreeMap<>());
                for (String line : Files.readAllLines(rTxt)) {
                    String[] parts = line.split(" ", 4);
                    if (parts.length == 4) {
                        // Groups symbols by resource type. The stored "javaType name" string, e.g.
                        // "int[] Foo", is split again when the class is written, and the set drops
                        // a symbol listed by two libraries of the same package.
                        types.computeIfAbsent(parts[1], k -> new TreeSet<>()).add(parts[0] + " " + parts[2]);
                    }
                }
            }
        }

        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> pkg : packages.entrySet()) {
            StringBuilder java = new StringBuilder();
            java.append("package ").append(pkg.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> type : pkg.getValue().entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String symbol : type.getValue()) {
                    String[] parts = symbol.split(" ");
                    boolean array = parts[0].equals("int[]");
                    // Built with the same "type name" key as the app map, so a library field takes
                    // the value the app's list gives that resource.
                    String value = app.get(type.getKey() + " " + parts[1]);
                    if (value == null) {
                        // Symbols missing from the app's list still get a field: an empty array
                        // for int[] fields, 999999 for int styleable entries, and 0 for everything
                        // else.
                        value = array ? "{ }" : type.getKey().equals("styleable") ? "999999" : "0";
                    }
                    java.append("    public static final ").append(parts[0]).append(' ').append(parts[1])
                            .append(" = ").append(value).append(";\n");
                }
                java.append("  }\n");
            }
            java.append("}\n");
            // Package a.b lands in OUT_DIR/a/b/R.java; folders are created as needed, and any
            // earlier file there is replaced.
            Path file = out.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.toString(), StandardCharsets.UTF_8);
        }
    }
}
