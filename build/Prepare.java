// Build step run by the pom in generate-sources (a JDK single-file program, no dependencies):
// puts the AARs' classes on the class path, gathers their resources, builds the generated assets
// (the kinship script from the npm registry, the dark skin package from skin/), and runs Debian's
// aapt to make R and target/resources.ap_ from src/main/res, the assets and the AARs' res.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    /**
     * base and target are set at the start of main; fetchNpmAsset, buildSkin and the stamp files
     * resolve under target, so they must run after that.
     */
    static Path base, target;

    /**
     * args are the project root, the aapt executable and the framework resource package passed to
     * aapt with -I. The steps run in order: expand the AARs, collect res folders and packages,
     * build the generated assets, then run aapt unless its stamp matches.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        String aapt = args[1], frameworkRes = args[2];
        target = base.resolve("target");
        Path unpacked = target.resolve("aar/unpacked");
        List<Path> mainAars = listAars(target.resolve("aar/main"));
        List<Path> testAars = listAars(target.resolve("aar/test"));

        // Lists the AAR file names in listAars' sorted order, with test ones prefixed by "test:".
        // Adding, removing or moving an AAR between main and test therefore changes the stamp. For
        // example, main a.aar and test b.aar give "a.aar\ntest:b.aar\n".
        StringBuilder aarStamp = new StringBuilder();
        for (Path p : mainAars) aarStamp.append(p.getFileName()).append('\n');
        for (Path p : testAars) aarStamp.append("test:").append(p.getFileName()).append('\n');
        Path aarStampFile = target.resolve("aar/aars.stamp");
        // Expansion runs only when main AARs are present and their names differ from the last run.
        // With no main AARs the whole step is skipped, test AARs included. unpacked is wiped
        // first, so a removed library leaves no res behind.
        if (!mainAars.isEmpty() && !aarStamp.toString().equals(read(aarStampFile))) {
            deleteTree(unpacked);
            for (Path aar : mainAars) expand(aar, target.resolve("classes"), unpacked);
            for (Path aar : testAars) expand(aar, target.resolve("test-classes"), null);
            Files.writeString(aarStampFile, aarStamp);
        }
        // After this, the next run finds AARs only if they are copied in again. When none are
        // found, the unpacked tree and the stamp from before are kept.
        for (Path p : mainAars) Files.delete(p);
        for (Path p : testAars) Files.delete(p);

        // resDirs become aapt's -S folders: the app's res first, then each library's res in sorted
        // folder order. packages becomes --extra-packages, so an R class is also generated under
        // each library's package.
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes.toString());
        if (Files.isDirectory(unpacked)) {
            try (Stream<Path> s = Files.list(unpacked)) {
                for (Path lib : s.sorted().collect(Collectors.toList())) {
                    Path res = lib.resolve("res");
                    // A library counts when its res holds at least one file or its R.txt is
                    // non-empty. Only a non-empty res adds an -S folder, but either case adds the
                    // manifest's package. manifestPackage throws when that manifest has no package
                    // attribute.
                    boolean hasRes = Files.isDirectory(res) && notEmpty(res);
                    boolean hasRTxt = Files.exists(lib.resolve("R.txt")) && Files.size(lib.resolve("R.txt")) > 0;
                    if (hasRes) resDirs.add(res.toString());
                    if (hasRes || hasRTxt) packages.add(manifestPackage(lib.resolve("AndroidManifest.xml")));
                }
            }
        }

        // This folder is always created and always passed to aapt with -A, even when both builders
        // below write nothing.
        Path generatedAssets = target.resolve("generated-assets");
        Files.createDirectories(generatedAssets);
        fetchNpmAsset("relationship.js", "1.2.9", "package/dist/relationship.min.js",
                generatedAssets.resolve("relationship.js"));
        buildSkin(aapt, frameworkRes, base.resolve("skin"), generatedAssets.resolve("black_skin.skin"));

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path assets = base.resolve("src/main/assets");
        Path apk = target.resolve("resources.ap_");
        Path gen = target.resolve("generated-sources/aapt");
        String stamp = aarStamp + inputsStamp(List.of(manifest, appRes, assets, generatedAssets));
        Path stampFile = target.resolve("aapt.stamp");
        // aapt is skipped when the AAR names and the path, size and mtime of every file under the
        // manifest, res, assets and generated assets are unchanged, and both outputs still exist.
        if (stamp.equals(read(stampFile)) && Files.exists(apk) && Files.isDirectory(gen)) return;

        // gen is wiped so that R files of a package no longer listed in --extra-packages do not
        // remain.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m makes aapt create package folders under -J. --auto-add-overlay lets a later -S folder
        // add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "-M", manifest.toString(), "-I", frameworkRes));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("-A"); cmd.add(generatedAssets.toString());
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Unlike run, a failure here prints the full command and exits with status 1. The stamp is
        // written only after success, so a failed run is tried again next time.
        if (p.waitFor() != 0) {
            System.err.println("aapt failed: " + String.join(" ", cmd));
            System.exit(1);
        }
        Files.writeString(stampFile, stamp);
    }

    /** Takes one file of an npm package (fetched once with npm pack) as an asset. */
    static void fetchNpmAsset(String pkg, String version, String entry, Path out) throws Exception {
        // Once written, the output is kept, so a changed version or entry takes effect only after
        // the file is removed.
        if (Files.exists(out)) return;
        Path npmDir = target.resolve("npm");
        Files.createDirectories(npmDir);
        Path tgz = npmDir.resolve(pkg + "-" + version + ".tgz");
        // npm pack runs only when the expected tarball is not already in target/npm.
        if (!Files.exists(tgz)) run(List.of("npm", "pack", pkg + "@" + version, "--pack-destination", npmDir.toString()));
        try (InputStream in = new GZIPInputStream(Files.newInputStream(tgz))) {
            byte[] header = new byte[512];
            // Reads the tar by hand. Each member is a 512-byte header followed by its data, padded
            // to a multiple of 512. The name is the header's first 100 bytes and the size is an
            // octal field at offset 124. A header whose first byte is zero marks the end.
            while (in.readNBytes(header, 0, 512) == 512 && header[0] != 0) {
                String name = new String(header, 0, 100, StandardCharsets.US_ASCII).replace("\0", "").trim();
                long size = Long.parseLong(new String(header, 124, 12, StandardCharsets.US_ASCII).replace("\0", "").trim(), 8);
                byte[] data = in.readNBytes((int) size);
                // For example, size 700: 700 % 512 = 188 and 512 - 188 = 324 bytes are skipped.
                // For size 1024, (512 - 0) % 512 = 0.
                in.skipNBytes((512 - size % 512) % 512);
                if (name.equals(entry)) {
                    Files.write(out, data);
                    return;
                }
            }
        }
        // Reached when the archive ends with no header name equal to entry, which must be the full
        // path inside the tarball.
        throw new IOException(entry + " not found in " + tgz);
    }

    /** Packs the resource-only dark skin from skin/ with aapt, when that folder exists. */
    static void buildSkin(String aapt, String frameworkRes, Path skin, Path out) throws Exception {
        Path manifest = skin.resolve("AndroidManifest.xml");
        // Without skin/AndroidManifest.xml nothing is built and no skin asset is added.
        if (!Files.exists(manifest)) return;
        Path stampFile = target.resolve("skin.stamp");
        String stamp = inputsStamp(List.of(skin));
        // The skin is rebuilt when the output is missing or when any file under skin/ changed in
        // path, size or mtime.
        if (Files.exists(out) && stamp.equals(read(stampFile))) return;
        // No -m or -J is given, so aapt writes only the package file, no R sources.
        run(List.of(aapt, "package", "-f", "-M", manifest.toString(), "-S", skin.resolve("res").toString(),
                "-I", frameworkRes, "-F", out.toString()));
        Files.writeString(stampFile, stamp);
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends the tool's output to the build log. A non-zero exit throws with the
        // whole command.
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
    }

    static List<Path> listAars(Path dir) throws IOException {
        // A missing folder means no AARs of that kind. Sorting by path keeps the stamp and the
        // expansion order the same between runs.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Unzips an AAR's classes.jar and libs/*.jar into classesDir; its res, manifest and R.txt into unpacked/NAME. */
    static void expand(Path aar, Path classesDir, Path unpacked) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unjar(in, classesDir); }
                } else if (unpacked != null && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                    Path out = unpacked.resolve(name).resolve(n);
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML under res/values* is rewritten; every other file is copied byte for
                    // byte.
                    if (n.startsWith("res/values") && n.endsWith(".xml")) data = normalizeValues(data);
                    Files.write(out, data);
                }
            }
        }
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Jar metadata under META-INF/ is not copied into the classes folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = dir.resolve(e.getName()).normalize();
            // An entry whose name resolves outside dir, such as one containing ../, is skipped.
            if (!out.startsWith(dir)) continue;
            Files.createDirectories(out.getParent());
            // A class in a later jar overwrites a class of the same name from an earlier jar.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The two rewrites that let aapt v1 read values written by aapt2. */
    static byte[] normalizeValues(byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Drops format from attrs in the android: namespace, whichever of the two attributes comes
        // first. For example, <attr format="enum" name="android:gravity" becomes <attr
        // name="android:gravity".
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the file's text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * Adds one line per regular file: path, size and mtime in milliseconds, sorted within each
     * root. A missing root adds nothing.
     */
    static String inputsStamp(List<Path> roots) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path root : roots) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(p).append(' ').append(Files.size(p)).append(' ')
                      .append(Files.getLastModifiedTime(p).toMillis()).append('\n');
            }
        }
        return sb.toString();
    }

    static boolean notEmpty(Path dir) throws IOException {
        // True when any regular file lies under dir, at any depth.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String read(Path p) throws IOException {
        // A missing stamp file reads as empty.
        return Files.exists(p) ? Files.readString(p) : "";
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its parent, so every directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
