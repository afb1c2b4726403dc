/*
 * Main walks the archives in target/aars in sorted order and unpacks each one. It gathers each
 * archive's manifest package and res folder into two lists, and those lists then feed a single
 * aapt command. The id shorthand in an archive's values files is rewritten before aapt runs,
 * because aapt reads those folders straight from disk. The properties file is written last, and
 * only after aapt has exited with status 0. Test archives take part only as classes.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (run as "java build/Aars.java basedir targetdir" at generate-sources):
 * unpacks each AAR's classes into target/classes (test AARs into target/test-classes),
 * runs aapt over src/main/res and the AARs' res to make R and the resource apk,
 * and writes the test_config.properties Robolectric reads.
 */
public class Aars {
    /**
     * Matches in raw manifest text rather than parsed XML, and only the first package attribute
     * found is used.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Only the self-closing form with name as its sole attribute matches, with optional spaces
     * before the slash; any other id element is left as it is.
     */
    static final Pattern ID_SHORTHAND = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // All main archives unpack their jars into the one target/classes folder, so a class path
        // present in two archives ends up with the copy from the archive that sorts later.
        for (Path aar : list(target.resolve("aars"))) {
            // For example, "foo-1.2.aar" becomes "foo-1.2", so its res and manifest land in
            // target/aar/foo-1.2.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = target.resolve("aar").resolve(name);
            unpack(aar, target.resolve("classes"), out);
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = PACKAGE.matcher(Files.readString(manifest));
                // An archive with no package attribute adds no extra R package, but its res folder
                // is still passed to aapt.
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) {
                fixIdShorthand(res);
                resDirs.add(res.toString());
            }
        }
        for (Path aar : list(target.resolve("test-aars"))) {
            // Test archives share one output folder, and their res and manifest are never given to
            // aapt; only their classes are used.
            unpack(aar, target.resolve("test-classes"), target.resolve("aar-test"));
        }

        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        Path apk = target.resolve("smsdk.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // -f overwrites earlier output, -m writes R under package folders in the -J dir,
        // --auto-add-overlay lets the extra -S folders add resources the app does not define, and
        // --no-crunch skips PNG processing.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // Joined with ':', for example "a.b:c.d", so aapt also writes an R class in each archive's
        // own package for its code to compile against.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log; a non-zero exit stops the build before
        // the config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // The file sits under test-classes, so tests find it on the classpath; absolute paths keep
        // it valid whatever the working directory. The custom package matches the
        // com.lanrenia.smsdk.api.R that widget code imports.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                        + "android_custom_package=com.lanrenia.smsdk.api\n");
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder gives an empty list, so a build with no archives still runs aapt on
        // src/main/res alone.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** Jars inside the AAR go to classesDir; res/ and the manifest go to outDir. */
    static void unpack(Path aar, Path classesDir, Path outDir) throws IOException {
        // Any entry that is neither a jar nor under res/ nor the manifest is skipped.
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unzipJar(zip, classesDir);
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                    // The entry name keeps its res/ prefix, so files land in outDir/res and the
                    // manifest in outDir, which is where main looks for them.
                    copy(zip, outDir.resolve(n));
                }
            }
        }
    }

    static void unzipJar(InputStream in, Path classesDir) throws IOException {
        // The nested stream reads the current archive entry as a jar. It is not closed, because
        // closing it would also close the outer archive stream that unpack keeps reading.
        ZipInputStream jar = new ZipInputStream(in);
        ZipEntry e;
        while ((e = jar.getNextEntry()) != null) {
            String n = e.getName();
            // Metadata and module descriptors are skipped; every jar has files at these same
            // paths, and they would overwrite one another in the shared folder.
            if (e.isDirectory() || n.startsWith("META-INF/") || n.endsWith("module-info.class")) {
                continue;
            }
            copy(jar, classesDir.resolve(n));
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        // Parents are created for each file because jar entries can come without, or ahead of,
        // their directory entries.
        Files.createDirectories(to.getParent());
        // Copies until the current entry ends; REPLACE_EXISTING lets a later archive overwrite a
        // file of the same path instead of failing.
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    /** aapt 1 does not know the short form <id name="x"/> of values files. */
    static void fixIdShorthand(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            // Only XML in folders whose names start with "values" is touched, for example values,
            // values-zh or values-v21.
            for (Path f : files.filter(f -> f.toString().endsWith(".xml")
                    && f.getParent().getFileName().toString().startsWith("values")).toList()) {
                String xml = Files.readString(f, StandardCharsets.UTF_8);
                // For example, <id name="btn"/> becomes <item type="id" name="btn"/>.
                String fixed = ID_SHORTHAND.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Files are rewritten only when something changed, so untouched files keep their
                // contents and timestamps.
                if (!fixed.equals(xml)) {
                    Files.writeString(f, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }
}
