// Build step run by exec-maven-plugin (JDK only): unzips the AARs' classes into target/classes, links the app's and
// the libraries' resources with Debian's aapt into R classes and the apk Robolectric loads, and copies src/main/java
// less the files listed in not-in-build.txt into target/src-main.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class BuildTool {
    /**
     * Project root from the first argument, made absolute, and its target folder; main sets both
     * before any step reads them.
     */
    static Path root, target;
    /**
     * Framework apk used as aapt's -I include and dumped for the android:attr names it defines.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    // Packages whose R class is committed in the tree (their numeric ids are pinned in res/values/public.xml).
    static final Set<String> COMMITTED_R = Set.of("com.lanrotro.elcloudgallery", "com.zenviza.convertextlibrary");
    /**
     * Package that aapt generates the app's R for; also the custom package in Robolectric's
     * config.
     */
    static final String APP_PACKAGE = "com.lanrotro.ledlamppro";

    /**
     * Unpacking runs first because linkResources needs the library folders it returns and the
     * local-attrs.txt it leaves behind.
     */
    public static void main(String[] args) throws Exception {
        root = Paths.get(args[0]).toAbsolutePath();
        target = root.resolve("target");
        List<Path> libs = unpackAars();
        linkResources(libs);
        copySources();
    }

    // ---- AARs ----
    static List<Path> unpackAars() throws IOException {
        Path aars = target.resolve("aars"), out = target.resolve("aar-res"), classes = target.resolve("classes");
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        StringBuilder stamp = new StringBuilder();
        // The stamp lists name and byte size per AAR, e.g. "core.aar 10240"; an added, removed or
        // resized AAR changes it and forces a fresh unpack.
        for (Path f : files) stamp.append(f.getFileName()).append(' ').append(Files.size(f)).append('\n');
        Path stampFile = out.resolve("stamp.txt");
        List<Path> libs = new ArrayList<>();
        // Each library folder is the AAR name without .aar, so libs.get(i) belongs to
        // files.get(i); the list is built before the check so a cached run returns it too.
        for (Path f : files) libs.add(out.resolve(f.getFileName().toString().replaceAll("\\.aar$", "")));
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp.toString())
                && Files.exists(classes.resolve(".aars-unpacked"))) return libs;
        // A fresh unpack wipes aar-res, stamp and local-attrs.txt included; target/classes is not
        // cleared.
        deleteTree(out);
        Files.createDirectories(classes);
        // The set holds the attr names the framework does define; later steps treat any other
        // android: name as missing.
        Set<String> missingAttrs = frameworkMissingAttrs();
        for (int i = 0; i < files.size(); i++) {
            Path lib = libs.get(i);
            Files.createDirectories(lib);
            try (ZipFile zip = new ZipFile(files.get(i).toFile())) {
                for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                    ZipEntry e = en.nextElement();
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classes); }
                    } else if (n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, lib.resolve(n), StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.startsWith("res/")) {
                        String dir = n.substring(4, n.indexOf('/', 4));
                        Matcher m = Pattern.compile("-v(\\d+)").matcher(dir);
                        // dir is the folder under res/; one qualified above API 29 is skipped,
                        // e.g. values-v31 is dropped while drawable-v21 and values are kept.
                        if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
                        Path dest = lib.resolve(n);
                        Files.createDirectories(dest.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            Path res = lib.resolve("res");
            if (Files.isDirectory(res)) rewriteLibraryRes(res, missingAttrs);
        }
        // Marker and stamp are written last, so a run that fails midway unpacks again next time.
        Files.writeString(classes.resolve(".aars-unpacked"), "");
        Files.writeString(stampFile, stamp.toString());
        return libs;
    }

    /**
     * Skips directories, jar signatures, the manifest and module-info.class. The ZipInputStream is
     * not closed, since that would close the entry stream the caller's try block owns.
     */
    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")
                    || n.equals("META-INF/MANIFEST.MF") || n.equals("module-info.class")) continue;
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            Files.copy(z, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // android:X attributes that library res use but the API 29 framework-res.apk lacks.
    static Set<String> frameworkMissingAttrs() throws IOException {
        Set<String> have = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            // A line holding "android:attr/textColor" adds textColor; stderr is merged into the
            // stream read here.
            Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+)");
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = pat.matcher(line);
                if (m.find()) have.add(m.group(1));
            }
        }
        have.add("__have__");
        return have;
    }


    // The rewrites aapt v1 needs: macros, <id>, styleable formats of android attrs, attrs newer than
    // API 29, fraction dimens, forward @id references.
    static void rewriteLibraryRes(Path res, Set<String> have) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // First pass: macros from values* folders, name to trimmed body, usable in every file of
        // this library; a later duplicate name wins.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path x : xmls) {
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path x : xmls) {
            String s = Files.readString(x), o = s;
            boolean values = x.getParent().getFileName().toString().startsWith("values");
            if (!macros.isEmpty() && s.contains("@macro/")) {
                // Up to five passes resolve macros that expand to macros, e.g. a to @macro/b to
                // @string/x takes two; unknown names are put back unchanged.
                for (int pass = 0; pass < 5 && s.contains("@macro/"); pass++) {
                    Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
                    StringBuilder b = new StringBuilder();
                    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                    m.appendTail(b);
                    s = b.toString();
                }
            }
            if (values) {
                s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // format= is stripped from <attr> elements naming an android: attr, which only
                // reuse the framework declaration.
                Matcher fm = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(s);
                StringBuilder fb = new StringBuilder();
                while (fm.find()) fm.appendReplacement(fb, Matcher.quoteReplacement(fm.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                fm.appendTail(fb);
                s = fb.toString();
                // e.g. <dimen name="w">50%</dimen> becomes a dimen item with format fraction and
                // body 50%.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // attrs the framework lacks: local attr in styleables, dropped from styles
                Matcher m = Pattern.compile("<attr name=\"android:(\\w+)\"").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) {
                    // Known attrs keep their android: name; an unknown android:foo becomes the
                    // local android_foo, and foo is recorded so linkResources declares it.
                    String r = have.contains(m.group(1)) ? m.group() : "<attr name=\"android_" + m.group(1) + "\"";
                    if (!have.contains(m.group(1))) LOCAL_ATTRS.add(m.group(1));
                    m.appendReplacement(b, Matcher.quoteReplacement(r));
                }
                m.appendTail(b);
                s = b.toString();
                // Style items that set an unknown attr are dropped along with their leading
                // whitespace.
                m = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(s);
                b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(have.contains(m.group(1)) ? m.group() : ""));
                m.appendTail(b);
                s = b.toString();
            } else {
                // Other folders: @id becomes @+id so an id used before its declaring view
                // resolves, and android:X attributes unknown to the framework are deleted.
                s = s.replace("\"@id/", "\"@+id/");
                Matcher m = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(have.contains(m.group(1)) ? m.group() : ""));
                m.appendTail(b);
                s = b.toString();
            }
            if (!s.equals(o)) Files.writeString(x, s);
        }
        // This is aar-res/local-attrs.txt, shared by all libraries; as LOCAL_ATTRS is static and
        // never cleared, each call rewrites it with the sorted union so far.
        Path local = res.getParent().getParent().resolve("local-attrs.txt");
        Set<String> all = new TreeSet<>(LOCAL_ATTRS);
        if (Files.exists(local)) all.addAll(Files.readAllLines(local));
        Files.write(local, all);
    }
    static final Set<String> LOCAL_ATTRS = new TreeSet<>();

    // ---- resources ----
    static void linkResources(List<Path> libs) throws Exception {
        // R sources and extra-res are rebuilt every run, even when unpacking was skipped.
        Path gen = target.resolve("generated-sources/r"), extra = target.resolve("extra-res");
        deleteTree(gen);
        deleteTree(extra);
        Files.createDirectories(gen);
        Files.createDirectories(extra.resolve("values"));
        Path local = target.resolve("aar-res/local-attrs.txt");
        StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // e.g. foo yields <attr name="android_foo"> with a broad format, so the renamed styleable
        // entries link.
        if (Files.exists(local)) for (String a : Files.readAllLines(local)) if (!a.isBlank())
            attrs.append("  <attr name=\"android_").append(a)
                 .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        Files.writeString(extra.resolve("values/local_attrs.xml"), attrs.append("</resources>\n").toString());

        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        // -m writes R.java under package folders in gen, --auto-add-overlay lets later -S folders
        // add new resources, and --output-text-symbols writes target/R.txt.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("app.ap_").toString(), "--output-text-symbols", target.toString()));
        if (Files.isDirectory(root.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(root.resolve("src/main/assets").toString()); }
        if (Files.isDirectory(root.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(root.resolve("src/main/res").toString()); }
        // Order is app res, then libraries in sorted order, then extra-res; aapt gives the
        // leftmost folder precedence, so app resources override library ones.
        for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
        cmd.add("-S"); cmd.add(extra.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // values of the app's R.txt, by "type name"
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // "int string title 0x7f100000" maps "string title" to its id; the limit of 4 keeps a
            // styleable array like "{ 0x1, 0x2 }" whole.
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
        }
        // The app's package and the committed packages are never generated; done.add returns false
        // for a repeated package, so only its first library gets an R.
        Set<String> done = new HashSet<>(COMMITTED_R);
        done.add(APP_PACKAGE);
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(man));
            if (!m.find() || !done.add(m.group(1))) continue;
            writeLibraryR(gen, m.group(1), Files.readAllLines(rtxt), values);
        }
        // Robolectric's binary resources
        Path cfg = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk="
                + target.resolve("app.ap_") + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Writes a library's R.java from the symbols in its R.txt but the values in the app's R.txt,
     * so library code sees the ids of this link; absent symbols get 0 or an empty array. Fields
     * are grouped by type in name order and are not final, so javac does not inline them.
     */
    static void writeLibraryR(Path gen, String pkg, List<String> symbols, Map<String, String> values) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String v = values.get(f[1] + " " + f[2]);
            if (v == null) v = f[0].equals("int[]") ? "{ }" : "0";
            // e.g. "int string title 0x7f0e0001" with app value 0x7f120005 adds "public static int
            // title = 0x7f120005;" to class string.
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                 .append("    public static ").append(f[0].equals("int[]") ? "int[] " : "int ")
                 .append(f[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            b.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        Path dir = gen.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("R.java"), b.append("}\n").toString());
    }

    // ---- sources ----
    static void copySources() throws IOException {
        Path src = root.resolve("src/main/java"), out = target.resolve("src-main");
        Set<String> left = new HashSet<>();
        Path list = root.resolve("not-in-build.txt");
        // Entries are trimmed root-relative paths such as src/main/java/a/B.kt; blank and # lines
        // are ignored, and a missing list excludes nothing.
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) left.add(l.trim());
        deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (left.contains(root.relativize(f).toString())) continue;
            Path dest = out.resolve(src.relativize(f));
            Files.createDirectories(dest.getParent());
            Files.copy(f, dest);
        }
    }

    /**
     * Reverse path order deletes a/b/c before a/b before a, so each folder is empty when it is
     * deleted; a missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
