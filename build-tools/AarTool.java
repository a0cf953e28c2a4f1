/*
 * Turns Android library archives (.aar) into inputs for a plain JDK build; main picks one of three
 * commands by its first argument. The classes command unpacks each archive's jars into one tree,
 * and relocate-jar copies one jar; both pass class files through relocate, which rewrites
 * constant-pool strings and returns the same array when nothing matched, so callers count changes
 * by reference. The aapt command extracts each archive's resources under workDir, patches XML that
 * aapt v1 rejects, runs aapt once over the app and the archives, and writes a properties file.
 * Archive lists come from aars, sorted by path, which fixes merge and -S order.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Tiny AAR helper for a Maven (no Gradle, no Android SDK) Android build.
 * Run with the JDK's single-file source launcher:  java AarTool.java <command> ...
 *
 *   classes <aarFilesDir> <outClassesDir>
 *       copy classes.jar and libs/*.jar of every *.aar into outClassesDir (one merged tree),
 *       rewriting old support-library class names to their AndroidX names ("jetifier lite").
 *
 *   relocate-jar <in.jar> <out.jar> <fromPrefix> <toPrefix>
 *       copy a jar, renaming class references (e.g. un-shade a Kotlin compiler plugin built for
 *       kotlin-compiler-embeddable: org/jetbrains/kotlin/com/intellij -> com/intellij).
 *
 *   aapt <aarFilesDir> <workDir> <AndroidManifest.xml> <appResDir> <appAssetsDir> <genDir> <apOut> <testConfigOut>
 *       extract res/, assets/ and AndroidManifest.xml of every AAR, run Debian's aapt v1 to
 *       generate R.java for the app package and each AAR package, package resources.ap_,
 *       and write Robolectric's com/android/tools/test_config.properties.
 *       Env/props: AAPT (default "aapt"), ANDROID_FRAMEWORK_RES
 *       (default /usr/share/android-framework-res/framework-res.apk).
 */
public class AarTool {

  // Old support library -> AndroidX, for the few class names that pre-AndroidX AARs use.
  static final String[][] RELOCATIONS = {
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
      {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
      {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
      {"android/support/v7/widget/DefaultItemAnimator", "androidx/recyclerview/widget/DefaultItemAnimator"},
      {"android/support/v7/widget/SimpleItemAnimator", "androidx/recyclerview/widget/SimpleItemAnimator"},
      {"android/support/media/ExifInterface", "androidx/exifinterface/media/ExifInterface"},
      {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
      {"android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat"},
      {"android/support/annotation/", "androidx/annotation/"},
  };

  /**
   * Arguments are positional and unchecked: a missing one ends the run with
   * ArrayIndexOutOfBoundsException, and an unknown command name ends it with
   * IllegalArgumentException.
   */
  public static void main(String[] args) throws Exception {
    switch (args[0]) {
      case "classes": classes(Paths.get(args[1]), Paths.get(args[2])); break;
      case "aapt": aapt(args); break;
      case "relocate-jar": relocateJar(Paths.get(args[1]), Paths.get(args[2]), args[3], args[4]); break;
      default: throw new IllegalArgumentException("unknown command " + args[0]);
    }
  }

  /**
   * A missing directory gives an empty list rather than an error, so a project with no archives
   * still runs classes and aapt and adds nothing; sorting makes the order independent of how the
   * file system lists entries.
   */
  static List<Path> aars(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  /**
   * Strips the last four characters, the ".aar" that every path from aars ends with; "foo-1.0.aar"
   * gives "foo-1.0", which aapt uses as the archive's extraction folder.
   */
  static String baseName(Path aar) {
    String n = aar.getFileName().toString();
    return n.substring(0, n.length() - 4);
  }

  // ---------------------------------------------------------------- classes
  static void classes(Path aarDir, Path out) throws IOException {
    int n = 0, relocated = 0;
    for (Path aar : aars(aarDir)) {
      try (ZipFile zf = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zf.entries())) {
          String name = e.getName();
          // Only the root classes.jar and jars under libs/ are unpacked here; res/, assets/ and
          // the manifest are left to the aapt command.
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            // The inner jar is read as a stream straight from the outer archive, so only its final
            // entries reach the disk.
            try (ZipInputStream jar = new ZipInputStream(zf.getInputStream(e))) {
              for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
                String jn = je.getName();
                // Folders are created on demand below, so directory entries add nothing; skip
                // drops manifests, signature files and module descriptors, which many jars carry
                // under the same name and which would otherwise overwrite one another in the
                // merged tree.
                if (je.isDirectory() || skip(jn)) continue;
                // On a ZipInputStream this reads only the current entry.
                byte[] b = jar.readAllBytes();
                if (jn.endsWith(".class")) {
                  byte[] r = relocate(b, RELOCATIONS);
                  // relocate returns its own argument when no string matched, so a different
                  // reference means the class was rewritten.
                  if (r != b) relocated++;
                  b = r;
                }
                // An entry whose path is already present overwrites it, so across archives the one
                // last in sorted path order wins.
                Path dst = out.resolve(jn);
                Files.createDirectories(dst.getParent());
                Files.write(dst, b);
                n++;
              }
            }
          }
        }
      }
    }
    System.out.println("[AarTool] " + n + " files from " + aars(aarDir).size() + " AARs -> " + out
        + " (" + relocated + " classes relocated from support lib to AndroidX)");
  }

  /**
   * Copies every entry, directories and META-INF included, rewriting only class files with the
   * single from/to pair; unlike classes, nothing is skipped.
   */
  static void relocateJar(Path in, Path out, String from, String to) throws IOException {
    String[][] map = {{from, to}};
    // toAbsolutePath gives a parent even for a bare name like "out.jar", whose own getParent would
    // be null.
    Files.createDirectories(out.toAbsolutePath().getParent());
    int changed = 0;
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
         ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        byte[] b = zin.readAllBytes();
        if (e.getName().endsWith(".class")) {
          byte[] r = relocate(b, map);
          if (r != b) changed++;
          b = r;
        }
        // A new entry carries only the name, so size and CRC are computed afresh, which matters
        // because a rewritten class may be longer or shorter than the bytes read.
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(b);
        zout.closeEntry();
      }
    }
    System.out.println("[AarTool] " + in.getFileName() + " -> " + out + " (" + changed + " classes relocated)");
  }

  /**
   * Matches "META-INF/MANIFEST.MF", signature files directly in META-INF such as
   * "META-INF/CERT.RSA" (not in deeper folders, since [^/]+ stops at a slash), and
   * module-info.class at any depth.
   */
  static boolean skip(String n) {
    return n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
        || n.endsWith("module-info.class");
  }

  /** Rewrite CONSTANT_Utf8 entries of a class file (class names, descriptors, signatures). */
  static byte[] relocate(byte[] b, String[][] relocations) throws IOException {
    // Header and constant pool are read and written back field by field; only CONSTANT_Utf8
    // strings change, and since the rest of the class refers to the pool by index, indexes stay
    // valid when a string's length changes.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 64);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt());        // magic
    out.writeShort(in.readUnsignedShort()); // minor
    out.writeShort(in.readUnsignedShort()); // major
    // constant_pool_count is one more than the number of slots, which are numbered from 1, so the
    // loop runs from 1 to count-1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    boolean changed = false;
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          // readUTF and writeUTF use a two-byte length followed by modified UTF-8, the same form
          // class files use for these entries.
          String s = in.readUTF();
          String r = s;
          // Each pair is tried in table order and replaces every occurrence anywhere in the
          // string; "(Landroid/support/v7/widget/RecyclerView$Adapter;)V" becomes
          // "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V", and
          // "Landroid/support/annotation/NonNull;" becomes "Landroidx/annotation/NonNull;".
          for (String[] m : relocations) if (r.contains(m[0])) r = r.replace(m[0], m[1]);
          if (!r.equals(s)) changed = true;
          out.writeUTF(r);
          break;
        }
        // Entries holding one two-byte index: Class, String, MethodType, Module and Package.
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        // MethodHandle: a one-byte reference kind, then a two-byte index.
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        // Four-byte entries: Integer, Float, the three member references, NameAndType, Dynamic and
        // InvokeDynamic.
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        // Long and Double occupy two pool slots, so i skips the unused second one; without it the
        // loop would try to read one entry too many.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        // With an unknown tag the entry's length is unknown, so the rest of the pool cannot be
        // parsed.
        default: throw new IOException("bad constant pool tag " + tag);
      }
    }
    // Handing back the input array itself is what callers test with != to count changes; the
    // partly rebuilt copy is dropped.
    if (!changed) return b;
    // Access flags, fields, methods and attributes follow the pool and are copied unchanged.
    in.transferTo(out);
    out.flush();
    return bos.toByteArray();
  }

  // ---------------------------------------------------------------- aapt
  static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

  /**
   * a[0] is the command name, so the eight paths start at a[1].
   */
  static void aapt(String[] a) throws Exception {
    Path aarDir = Paths.get(a[1]), work = Paths.get(a[2]), manifest = Paths.get(a[3]);
    Path appRes = Paths.get(a[4]), appAssets = Paths.get(a[5]), gen = Paths.get(a[6]);
    Path apOut = Paths.get(a[7]), testConfig = Paths.get(a[8]);
    // env checks a system property before the environment variable of the same name.
    String aaptExe = env("AAPT", "aapt");
    String framework = env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
    // Installation runs when the framework package is missing or no file named aaptExe is
    // executable in a PATH directory.
    if (!Files.exists(Paths.get(framework)) || !onPath(aaptExe)) installDebianTools();

    // -M names the app manifest, -I adds framework resources for android: references, -J is where
    // R.java goes, -F is the resource package written, and -m places R.java in folders matching
    // its package.
    List<String> cmd = new ArrayList<>(List.of(aaptExe, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
        "-F", apOut.toString()));
    // The app's own folders are added first, so they lead the -S and -A lists ahead of every
    // archive's.
    List<String> resDirs = new ArrayList<>();
    List<String> assetDirs = new ArrayList<>();
    if (Files.isDirectory(appRes)) resDirs.add(appRes.toString());
    if (Files.isDirectory(appAssets)) assetDirs.add(appAssets.toString());
    String appPackage = packageOf(Files.readString(manifest));
    // A set keeps each library package once, in archive order, even when several archives share a
    // package.
    Set<String> packages = new LinkedHashSet<>();
    for (Path aar : aars(aarDir)) {
      Path dir = work.resolve(baseName(aar));
      // Clearing the folder first keeps files from an earlier extraction from reaching aapt.
      deleteTree(dir);
      try (ZipFile zf = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zf.entries())) {
          // Backslashes become slashes so entries stored with Windows separators still match the
          // prefixes below.
          String n = e.getName().replace('\\', '/');
          if (e.isDirectory()) continue;
          if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml")) {
            Path dst = dir.resolve(n);
            Files.createDirectories(dst.getParent());
            try (InputStream is = zf.getInputStream(e)) {
              byte[] b = is.readAllBytes();
              // Matches files directly inside a values folder, such as "res/values/values.xml" or
              // "res/values-v21/values-v21.xml".
              if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
                b = sanitizeValues(new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
              } else if (n.startsWith("res/") && n.endsWith(".xml")) {
                // aapt2 accepts forward references "@id/x" to ids created later by "@+id/x"; aapt v1 does not
                b = new String(b, StandardCharsets.UTF_8).replace("\"@id/", "\"@+id/").getBytes(StandardCharsets.UTF_8);
              }
              Files.write(dst, b);
            }
          }
        }
      }
      Path m = dir.resolve("AndroidManifest.xml");
      // An archive without a manifest adds no package and no res/ or assets/ folder, though its
      // files stay extracted.
      if (!Files.exists(m)) continue;
      String pkg = packageOf(Files.readString(m));
      // The app package already gets its R class through -M; a null package is skipped.
      if (pkg != null && !pkg.equals(appPackage)) packages.add(pkg);
      // hasFiles keeps folders that are empty, or hold only subfolders, out of the command.
      if (hasFiles(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
      if (hasFiles(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets").toString());
    }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    for (String r : assetDirs) { cmd.add("-A"); cmd.add(r); }
    // Packages are joined with colons, e.g. "com.a:com.b", and each gets its own R.java.
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }

    Files.createDirectories(gen);
    Files.createDirectories(apOut.getParent());
    // The command is saved before running, one argument per line with shell continuations, so a
    // failed run can be read or rerun by hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));

    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_merged_resources", appRes.toAbsolutePath().toString());
    props.setProperty("android_merged_assets", appAssets.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apOut.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    Files.createDirectories(testConfig.getParent());
    // store escapes values as the properties format requires and writes the comment and a
    // timestamp line first.
    try (Writer w = Files.newBufferedWriter(testConfig)) { props.store(w, "written by AarTool for Robolectric"); }
    System.out.println("[AarTool] aapt: " + resDirs.size() + " res dirs, " + packages.size()
        + " extra R packages -> " + gen + ", " + apOut);
  }

  /**
   * An empty or missing PATH splits into one empty entry, which resolves exe against the working
   * directory.
   */
  static boolean onPath(String exe) {
    for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
      if (Files.isExecutable(Paths.get(dir, exe))) return true;
    return false;
  }

  /** A new machine lacks Debian's aapt and framework-res.apk: install them. */
  static void installDebianTools() throws Exception {
    // The commands run in order, and the first nonzero exit status stops everything with
    // IllegalStateException.
    for (String c : new String[] {"apt-get update -q", "apt-get install -y -q aapt android-framework-res"}) {
      int rc = new ProcessBuilder("sh", "-c", c).inheritIO().start().waitFor();
      if (rc != 0) throw new IllegalStateException(c + " failed (" + rc + ")");
    }
  }

  /** AAR values written by aapt2 use a few forms that aapt v1 rejects; rewrite them. */
  static String sanitizeValues(String x) {
    // <id name="x"/>  ->  <item type="id" name="x"/>
    x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    // Same rewrite for an id written with an empty closing tag, e.g. <id name="x"></id>.
    x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    // <attr format="float" name="android:alpha"/> inside declare-styleable: aapt v1 forbids re-declaring a format
    x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
    // Same with the attributes in the other order: <attr name="android:alpha" format="float"/>
    // becomes <attr name="android:alpha"/>; attributes outside android: keep their format.
    x = x.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
    return x;
  }

  /**
   * Takes the first package="..." found in the text; null when there is none.
   */
  static String packageOf(String manifest) {
    Matcher m = PACKAGE.matcher(manifest);
    return m.find() ? m.group(1) : null;
  }

  static boolean hasFiles(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    // Walks the whole tree and stops at the first regular file.
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // In reverse order "a/b" sorts before "a", so each entry is deleted before the folder
      // holding it.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static String env(String k, String def) {
    // A system property takes precedence, and an empty value counts as unset and gives def.
    String v = System.getProperty(k, System.getenv(k));
    return v == null || v.isEmpty() ? def : v;
  }
}
