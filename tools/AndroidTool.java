/*
 * Turns Maven-resolved Android library archives into inputs that a plain JDK build can compile and
 * test against: either their unpacked class files, or R classes, a binary resource package and
 * merged assets. Both commands read the archive list with readAarList and skip all work when
 * upToDate finds a stamp whose text matches a key built from TOOL_VERSION and the inputs, and
 * which is newer than every input. The stamp is written only after every other step succeeds, so a
 * run that throws is repeated next time. The resources command stages app and library res dirs
 * through copyRes and sanitizeValues, runs aapt once, and only then patches and adds R.java files
 * from aapt's output with addNavigationAliases and generateLibraryRClasses.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper for compiling an Android app with Maven + aapt (v1) and no Android SDK.
 * Pure JDK 17, run in source-file mode:  java AndroidTool.java <command> ...
 *
 *   classes  <aar-list-file> <dest-dir>
 *       Unpacks classes.jar and libs/*.jar of every AAR listed (path-separator separated,
 *       as written by maven-dependency-plugin:build-classpath) into dest-dir.
 *
 *   resources <aar-list-file> <module-dir> <build-dir> [minSdk] [targetSdk]
 *       Extracts res/, assets/, AndroidManifest.xml of every AAR into build-dir/aar-res/,
 *       runs aapt once over app + library resources producing
 *         build-dir/generated-sources/r/**\/R.java  (app package + every library package)
 *         build-dir/resources.ap_                  (binary resources for Robolectric)
 *         build-dir/merged-assets/
 *       and writes build-dir/test-classes/com/android/tools/test_config.properties.
 *
 * Environment: AAPT (default "aapt"), ANDROID_JAR (default
 *   /usr/share/android-framework-res/framework-res.apk).
 */
public class AndroidTool {
  /** Bump when this tool's output changes, so up-to-date checks re-run it. */
  static final String TOOL_VERSION = "5";

  /**
   * args[0] picks the command, and a command reads its required arguments by position. The
   * optional SDK levels are passed as null when they are absent.
   */
  public static void main(String[] args) throws Exception {
    switch (args[0]) {
      case "classes" -> classes(Path.of(args[1]), Path.of(args[2]));
      case "resources" -> resources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]),
          args.length > 4 ? args[4] : null, args.length > 5 ? args[5] : null);
      default -> throw new IllegalArgumentException("unknown command " + args[0]);
    }
  }

  /**
   * The file holds one classpath line, which is split on the platform path separator. Entries not
   * ending in .aar, such as plain jars, are dropped. An empty or blank file returns an empty list
   * at once.
   */
  static List<Path> readAarList(Path listFile) throws IOException {
    String s = Files.readString(listFile).trim();
    if (s.isEmpty()) return List.of();
    List<Path> out = new ArrayList<>();
    for (String p : s.split(Pattern.quote(File.pathSeparator))) if (p.endsWith(".aar")) out.add(Path.of(p));
    return out;
  }

  /** Stamp-based up-to-date check: true if stamp exists, has same content, and is newer than all inputs. */
  static boolean upToDate(Path stamp, String key, Collection<Path> inputs) throws IOException {
    // The key comparison forces a rerun when the AAR list, the SDK levels or TOOL_VERSION change,
    // even if no file is newer. A missing stamp or a missing input also forces a rerun.
    if (!Files.exists(stamp) || !Files.readString(stamp).equals(key)) return false;
    FileTime t = Files.getLastModifiedTime(stamp);
    for (Path in : inputs) {
      if (!Files.exists(in)) return false;
      if (Files.isDirectory(in)) {
        try (Stream<Path> w = Files.walk(in)) {
          // A directory input is stale if it or anything under it was modified strictly after the
          // stamp. An equal time counts as up to date, and an unreadable time counts as newer, so
          // the check errs toward rebuilding.
          if (w.anyMatch(p -> { try { return Files.getLastModifiedTime(p).compareTo(t) > 0; } catch (IOException e) { return true; } })) return false;
        }
      } else if (Files.getLastModifiedTime(in).compareTo(t) > 0) return false;
    }
    return true;
  }

  // ---------------------------------------------------------------- classes
  static void classes(Path listFile, Path dest) throws IOException {
    List<Path> aars = readAarList(listFile);
    Path stamp = dest.resolve(".aar-classes.stamp");
    // Example: a.aar and b.aar give the key "5\na.aar\nb.aar". Reordering the list changes the
    // key, so the archives are unpacked again.
    String key = TOOL_VERSION + "\n" + aars.stream().map(Path::toString).collect(Collectors.joining("\n"));
    if (upToDate(stamp, key, aars)) { System.out.println("[android] AAR classes up to date"); return; }
    deleteTree(dest); // dest is the android-deps module's own output dir: it holds nothing else
    Files.createDirectories(dest);
    int n = 0;
    for (Path aar : aars) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        // The inner jars are read as nested zip streams straight from the AAR, without being
        // written to disk. Later archives overwrite same-named classes of earlier ones, except for
        // service files.
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(z.getInputStream(e)))) {
              n += extractJar(in, dest);
            }
          }
        }
      }
    }
    Files.writeString(stamp, key);
    System.out.println("[android] unpacked " + n + " entries from " + aars.size() + " AARs into " + dest);
  }

  static int extractJar(ZipInputStream in, Path dest) throws IOException {
    int n = 0;
    for (ZipEntry je; (je = in.getNextEntry()) != null; ) {
      String jn = je.getName();
      // All jars share one flat output tree. Skipping each jar's manifest, module-info.class,
      // multi-release overlays and signature files keeps one jar's copy from overwriting another's
      // at the same path.
      if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.equals("module-info.class")
          || jn.startsWith("META-INF/versions/") || jn.endsWith(".SF") || jn.endsWith(".RSA") || jn.endsWith(".DSA")) continue;
      Path out = dest.resolve(jn).normalize();
      // An entry whose normalized path leaves dest, such as ../x, is dropped instead of being
      // written outside the output dir.
      if (!out.startsWith(dest)) continue;
      Files.createDirectories(out.getParent());
      // The newline is written before the appended text so that the last line of the earlier
      // registrations cannot join the first new one.
      if (jn.startsWith("META-INF/services/") && Files.exists(out)) {
        // merge service registrations instead of overwriting
        Files.write(out, ("\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
      } else {
        // This copies only the current entry, because ZipInputStream reports end of stream at the
        // entry boundary until getNextEntry is called.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
      n++;
    }
    return n;
  }

  // ---------------------------------------------------------------- resources
  static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  /**
   * [^>]* also matches newlines, so a package attribute on a later line of the manifest tag is
   * still found. Only the first manifest tag is searched, and the result is null when it has no
   * package attribute.
   */
  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = PKG.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void resources(Path listFile, Path module, Path build, String minSdk, String targetSdk) throws Exception {
    List<Path> aars = readAarList(listFile);
    Path manifest = module.resolve("src/main/AndroidManifest.xml");
    Path appRes = module.resolve("src/main/res");
    Path appAssets = module.resolve("src/main/assets");
    Path genDir = build.resolve("generated-sources/r");
    Path apk = build.resolve("resources.ap_");
    Path assetsOut = build.resolve("merged-assets");
    Path unpacked = build.resolve("aar-res");
    Path testConfig = build.resolve("test-classes/com/android/tools/test_config.properties");
    Path stamp = build.resolve("aapt.stamp");

    String aapt = Optional.ofNullable(System.getenv("AAPT")).orElse("aapt");
    String androidJar = Optional.ofNullable(System.getenv("ANDROID_JAR"))
        .orElse("/usr/share/android-framework-res/framework-res.apk");
    if (!Files.exists(Path.of(androidJar)))
      throw new IllegalStateException(androidJar + " is missing: run  apt-get install -y aapt android-framework-res");

    // Example: with both SDK levels omitted, the key ends in "null/null". Passing 21 later changes
    // the key, so aapt runs again.
    String key = TOOL_VERSION + "\n" + String.join("\n", aars.stream().map(Path::toString).toList()) + "\n" + minSdk + "/" + targetSdk;
    List<Path> inputs = new ArrayList<>(aars);
    inputs.add(manifest);
    if (Files.isDirectory(appRes)) inputs.add(appRes);
    if (Files.isDirectory(appAssets)) inputs.add(appAssets);
    // Freshness also requires the outputs to exist, because a stamp alone cannot show that
    // generated files were deleted.
    boolean fresh = upToDate(stamp, key, inputs) && Files.exists(apk) && Files.isDirectory(genDir) && Files.exists(testConfig);
    String appPkg = manifestPackage(manifest);
    if (fresh) { System.out.println("[android] resources up to date"); return; }

    // 0. stage app resources (aapt1 does not know the "navigation" resource type: move it to "xml")
    Path stagedAppRes = build.resolve("app-res");
    deleteTree(stagedAppRes);
    // Holds the base names of navigation resources from the app and every library, filled across
    // all copyRes calls. Kept sorted, it later selects which xml ids get R.navigation aliases.
    Set<String> navNames = new TreeSet<>();
    if (Files.isDirectory(appRes)) copyRes(appRes, stagedAppRes, navNames);

    // 1. unpack library resources
    deleteTree(unpacked);
    deleteTree(genDir);
    deleteTree(assetsOut);
    Files.createDirectories(unpacked);
    List<Path> libResDirs = new ArrayList<>();
    List<Path> libAssetDirs = new ArrayList<>();
    LinkedHashSet<String> libPackages = new LinkedHashSet<>();
    Map<String, List<Path>> libRtxt = new LinkedHashMap<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // avoid clashes between equal artifactIds of different groups
      name = aar.getParent().getParent().getParent().getFileName() + "_" + name;
      Path d = unpacked.resolve(name);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          // Only resources, assets, the manifest and R.txt are taken from each archive; class
          // files are handled by the classes command.
          if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
            Path out = d.resolve(n).normalize();
            // Zip entries that would resolve outside the archive's own unpack dir are skipped.
            if (!out.startsWith(d)) continue;
            Files.createDirectories(out.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      Path res = d.resolve("res");
      if (Files.isDirectory(res)) {
        Path staged = d.resolve("res-staged");
        // Library res dirs go through the same staging as the app's. The result is written to
        // res-staged beside the extracted res dir, and only that copy is given to aapt.
        copyRes(res, staged, navNames);
        libResDirs.add(staged);
      }
      if (Files.isDirectory(d.resolve("assets"))) libAssetDirs.add(d.resolve("assets"));
      Path m = d.resolve("AndroidManifest.xml");
      String pkg = Files.exists(m) ? manifestPackage(m) : null;
      // A library that declares the app's own package, or no package, gets no R class of its own.
      // Its symbols are then reached only through the app's R.
      if (pkg != null && !pkg.equals(appPkg)) {
        libPackages.add(pkg);
        // Archives that declare the same package share one list, so their R.txt files are unioned
        // when that package's R class is generated.
        if (Files.exists(d.resolve("R.txt"))) libRtxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(d.resolve("R.txt"));
      }
    }

    // 2. merge assets (app wins over libraries, earlier libraries win over later ones)
    Files.createDirectories(assetsOut);
    List<Path> assetDirs = new ArrayList<>();
    if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);
    assetDirs.addAll(libAssetDirs);
    for (Path a : assetDirs) {
      try (Stream<Path> w = Files.walk(a)) {
        for (Path p : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator) {
          Path out = assetsOut.resolve(a.relativize(p).toString());
          // The priority rule works by skipping any path that already exists. merged-assets was
          // emptied earlier, so nothing left from an older run can take precedence.
          if (Files.exists(out)) continue;
          Files.createDirectories(out.getParent());
          Files.copy(p, out);
        }
      }
    }

    // 3. aapt
    Files.createDirectories(genDir);
    // -m makes aapt create package directories under the -J dir. --auto-add-overlay accepts
    // resources that exist only in later -S dirs. -I supplies the framework resources that the
    // package links against.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", androidJar));
    if (minSdk != null && !minSdk.isEmpty()) cmd.addAll(List.of("--min-sdk-version", minSdk));
    if (targetSdk != null && !targetSdk.isEmpty()) cmd.addAll(List.of("--target-sdk-version", targetSdk));
    if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", stagedAppRes.toString()));
    for (Path r : libResDirs) cmd.addAll(List.of("-S", r.toString()));
    // -A is added only when merged-assets holds at least one entry.
    if (Files.list(assetsOut).findAny().isPresent()) cmd.addAll(List.of("-A", assetsOut.toString()));
    Path symbolsDir = build.resolve("r-symbols");
    Files.createDirectories(symbolsDir);
    // --output-text-symbols writes an R.txt holding the final ids into symbolsDir.
    // generateLibraryRClasses reads that file after aapt has finished.
    cmd.addAll(List.of("-J", genDir.toString(), "-F", apk.toString(), "--output-text-symbols", symbolsDir.toString()));
    System.out.println("[android] aapt: " + libResDirs.size() + " library res dirs, R for " + appPkg + " + " + libPackages.size() + " library packages");
    if (System.getenv("AAPT_VERBOSE") != null) System.out.println(String.join(" ", cmd));
    Process p;
    try {
      // inheritIO sends aapt's messages straight to this process's console. A failure to start the
      // program is turned into an install hint.
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run " + aapt + ": run  apt-get install -y aapt android-framework-res", e);
    }
    // A nonzero exit stops the run before the stamp is written, so the next build retries.
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc + "; command: " + String.join(" ", cmd));

    // 3b. add R.navigation aliases (same ids as R.xml) so code using R.navigation.x compiles
    if (!navNames.isEmpty()) addNavigationAliases(genDir, navNames);
    // 3c. one R class per library package, holding the symbols of its R.txt with the final ids
    generateLibraryRClasses(symbolsDir.resolve("R.txt"), libRtxt, genDir);

    // 4. Robolectric test config (binary resources mode)
    Files.createDirectories(testConfig.getParent());
    Properties props = new Properties();
    // The app's own source manifest is recorded as the merged one, because no manifest merging is
    // done here.
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_merged_assets", assetsOut.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(testConfig)) { props.store(w, "generated by AndroidTool"); }
    // The stamp is written last, after every output exists.
    Files.writeString(stamp, key);
  }

  /** Copies a res dir; navigation[-qualifiers] dirs become xml[-qualifiers], @navigation/ refs become @xml/. */
  static void copyRes(Path src, Path dst, Set<String> navNames) throws IOException {
    // Only the direct subdirectories of src are treated as resource types, and only regular files
    // inside them are copied. Loose top-level files are ignored.
    try (Stream<Path> dirs = Files.list(src)) {
      for (Path dir : (Iterable<Path>) dirs.filter(Files::isDirectory)::iterator) {
        String type = dir.getFileName().toString();
        boolean nav = type.equals("navigation") || type.startsWith("navigation-");
        // Example: navigation-land becomes xml-land and navigation becomes xml; every other type
        // keeps its name.
        String outType = nav ? "xml" + type.substring("navigation".length()) : type;
        Path outDir = dst.resolve(outType);
        Files.createDirectories(outDir);
        try (Stream<Path> files = Files.list(dir)) {
          for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
            String fn = f.getFileName().toString();
            // Everything from the first dot is removed, so main_graph.xml records main_graph.
            if (nav) navNames.add(fn.replaceAll("\\..*$", ""));
            Path out = outDir.resolve(fn);
            if (fn.endsWith(".xml")) {
              String x = Files.readString(f, StandardCharsets.UTF_8);
              if (x.contains("@navigation/")) x = x.replace("@navigation/", "@xml/");
              // values files are rewritten by sanitizeValues. All other XML instead has "@id/
              // turned into "@+id/, so android:layout_below="@id/title" becomes "@+id/title".
              if (outType.startsWith("values")) x = sanitizeValues(x);
              // aapt1 cannot resolve forward references to ids declared later with @+id: declare at use
              else if (x.contains("\"@id/")) x = x.replace("\"@id/", "\"@+id/");
              Files.writeString(out, x, StandardCharsets.UTF_8);
            } else {
              Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        }
      }
    }
  }

  /**
   * Matches <id name="x"/> and <id name="x"></id> only when name is the sole attribute. Group 1
   * keeps the whitespace and the name attribute, giving <item type="id" name="x"/>.
   */
  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]*\")\\s*(/>|>\\s*</id>)");
  /**
   * Matches an attr start tag whose name is in the android: namespace, along with all its other
   * attributes up to >.
   */
  static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]*\"[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /** Rewrites aapt2-only syntax in values files into something aapt1 accepts. */
  static String sanitizeValues(String x) {
    // <id name="x"/>  ->  <item type="id" name="x"/>
    x = ID_TAG.matcher(x).replaceAll("<item type=\"id\"$1/>");
    // <attr name="android:foo" format="..."/> inside declare-styleable: aapt1 says "already defined"
    Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(x);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Captures the body of R's nested xml class up to the first line that is exactly four spaces and
   * a closing brace. It therefore depends on the indentation of the R.java that aapt generates.
   */
  static final Pattern XML_CLASS = Pattern.compile("public static final class xml \\{(.*?)\\n    \\}", Pattern.DOTALL);

  static void addNavigationAliases(Path genDir, Set<String> navNames) throws IOException {
    List<Path> rFiles;
    // This runs before generateLibraryRClasses, so only the R.java files that aapt wrote are
    // patched.
    try (Stream<Path> w = Files.walk(genDir)) { rFiles = w.filter(p -> p.getFileName().toString().equals("R.java")).toList(); }
    for (Path r : rFiles) {
      String src = Files.readString(r);
      Matcher m = XML_CLASS.matcher(src);
      if (!m.find()) continue;
      StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
      for (String line : m.group(1).split("\n")) {
        Matcher f = Pattern.compile("public static final int (\\w+)=(0x[0-9a-fA-F]+);").matcher(line);
        // Only xml ids whose names came from navigation dirs are copied, with the same hex value,
        // so R.navigation.main_graph equals R.xml.main_graph.
        if (f.find() && navNames.contains(f.group(1)))
          nav.append("        public static final int ").append(f.group(1)).append("=").append(f.group(2)).append(";\n");
      }
      nav.append("    }\n");
      // The last closing brace ends the outer R class, so navigation is inserted as a nested class
      // of R.
      int end = src.lastIndexOf('}');
      Files.writeString(r, src.substring(0, end) + nav + src.substring(end));
    }
  }

  /** Parses an R.txt ("int attr foo 0x7f010001", "int[] styleable Bar { 0x.., 0x.. }") into type -> name -> [javaType, value]. */
  static Map<String, Map<String, String[]>> readSymbols(Path rtxt) throws IOException {
    Map<String, Map<String, String[]>> out = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      // Splits into at most four fields: java type, resource type, name and value. The value keeps
      // its spaces, for example "{ 0x7f010001, 0x7f010002 }". Lines with fewer fields are skipped.
      String[] f = line.trim().split(" ", 4);
      if (f.length < 4) continue;
      // navigation symbols are stored under xml, matching the way staging moved navigation
      // resources to xml.
      String type = f[1].equals("navigation") ? "xml" : f[1];
      out.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(f[2], new String[] {f[0], f[3]});
    }
    return out;
  }

  static void generateLibraryRClasses(Path finalSymbols, Map<String, List<Path>> libRtxt, Path genDir) throws IOException {
    Map<String, Map<String, String[]>> fin = readSymbols(finalSymbols);
    int missing = 0;
    for (Map.Entry<String, List<Path>> e : libRtxt.entrySet()) {
      String pkg = e.getKey();
      // type -> names wanted by this library (union of its R.txt files)
      Map<String, Set<String>> wanted = new TreeMap<>();
      for (Path rtxt : e.getValue()) {
        for (String line : Files.readAllLines(rtxt)) {
          String[] f = line.trim().split(" ", 4);
          if (f.length < 4) continue;
          wanted.computeIfAbsent(f[1], k -> new LinkedHashSet<>()).add(f[2]);
        }
      }
      StringBuilder sb = new StringBuilder();
      sb.append("/* AUTO-GENERATED from the library's R.txt with the application's final resource ids. */\n");
      sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
      for (Map.Entry<String, Set<String>> t : wanted.entrySet()) {
        String type = t.getKey();
        // A library that asks for navigation names looks them up among the final xml ids, but its
        // class is still named navigation.
        Map<String, String[]> finType = fin.getOrDefault(type.equals("navigation") ? "xml" : type, Map.of());
        sb.append("    public static final class ").append(type).append(" {\n        private ").append(type).append("() {}\n");
        for (String name : t.getValue()) {
          String[] v = finType.get(name);
          // A name that is missing from the final table is counted and left out, so every emitted
          // constant carries a real final id.
          if (v == null) { missing++; continue; }
          // The java type from R.txt is kept, so styleables come out as arrays, for example public
          // static final int[] Bar = { 0x7f010001 };.
          sb.append("        public static final ").append(v[0]).append(' ').append(name).append(" = ").append(v[1]).append(";\n");
        }
        sb.append("    }\n");
      }
      sb.append("}\n");
      // Example: the package com.example.lib is written to genDir/com/example/lib/R.java.
      Path out = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.toString());
    }
    System.out.println("[android] generated R for " + libRtxt.size() + " library packages"
        + (missing > 0 ? " (" + missing + " library symbols not in the final resource table were left out)" : ""));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> w = Files.walk(p)) {
      // In reverse order, a child path sorts before its parent, so each directory is already empty
      // when it is deleted. A path that does not exist is left alone.
      for (Path x : (Iterable<Path>) w.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
    }
  }
}
