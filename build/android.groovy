// Android build support, run by gmavenplus in the initialize phase:
// 1. resolves the graph of the Android libraries named in the pom's android.roots (highest version
//    wins, "[x]" means x, dependencyManagement entries act as constraints, -jvm/-desktop variants
//    give way to -android ones, android.pins win), unpacks each AAR and hands the jars to Maven;
// 2. merges the app's and the libraries' resources and packages them with aapt v1 against the
//    framework-res.apk, then writes an R class for each library package from the merged ids;
// 3. mirrors src/main/java into target/src-included, less the pom's build.excludes.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import java.nio.file.Files
import java.util.zip.ZipFile

def props = project.properties
def target = new File(project.build.directory)
def system = session.container.lookup(RepositorySystem)
def handler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories

def fetch = { String coords ->
    system.resolveArtifact(repoSession, new ArtifactRequest(new org.eclipse.aether.artifact.DefaultArtifact(coords), repos, null)).artifact.file
}
def list = { String key -> (props[key] ?: '').split(/\s+/).findAll { it } }
def newer = { a, b -> a == null ? b : (b == null ? a : (new ComparableVersion(b) > new ComparableVersion(a) ? b : a)) }
def plain = { String v -> v?.replaceAll(/^\[([^,\]]+)[,\]].*$/, '$1')?.replaceAll(/^\((.*)$/, '$1') }

// ---- 1. the graph
def pins = list('android.pins').collectEntries { def p = it.split(':'); ["${p[0]}:${p[1]}" as String, p[2]] }
def descriptors = [:]
def describe = { String ga, String v ->
    descriptors.computeIfAbsent("$ga:$v" as String) {
        def pom = fetch("$ga:pom:$v")  // fails loudly on a missing pom
        def packaging = new groovy.xml.XmlSlurper().parse(pom).packaging.text() ?: 'jar'
        def d = system.readArtifactDescriptor(repoSession,
                new ArtifactDescriptorRequest(new org.eclipse.aether.artifact.DefaultArtifact("$ga:pom:$v"), repos, null))
        [packaging: packaging,
         deps: d.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }
                 .collect { ["${it.artifact.groupId}:${it.artifact.artifactId}" as String, plain(it.artifact.version)] },
         managed: d.managedDependencies.collect { ["${it.artifact.groupId}:${it.artifact.artifactId}" as String, plain(it.artifact.version)] }]
    }
}
def roots = list('android.roots') + list('android.test.roots')
def selected = [:]
def walk = { List<String> from ->
    def seen = new LinkedHashSet<String>()
    def constraints = [:]
    def queue = new ArrayDeque<String>()
    from.each { def p = it.split(':'); def ga = "${p[0]}:${p[1]}" as String; selected[ga] = newer(selected[ga], p[2]); queue << ga }
    while (queue) {
        def ga = queue.poll()
        if (!seen.add(ga)) continue
        def v = pins[ga] ?: selected[ga]
        def d = describe(ga, v)
        d.deps.each { dga, dv -> selected[dga] = newer(selected[dga], dv); queue << dga }
        d.managed.each { mga, mv -> if (mga.startsWith('androidx.')) constraints[mga] = newer(constraints[mga], mv) }
    }
    constraints.each { ga, v -> if (ga in seen) selected[ga] = newer(selected[ga], v) }
    seen
}
def before = null
def reached
while (before != selected.toString()) { before = selected.toString(); reached = walk(roots) }
def mainReached = walk(list('android.roots'))
reached = reached.findAll { ga -> !(ga =~ /-(jvm|desktop)$/ && (ga.replaceAll(/-(jvm|desktop)$/, '-android') in reached)) }

def aars = []
def ours = [] as LinkedHashSet
reached.each { ga ->
    def v = pins[ga] ?: selected[ga]
    def d = describe(ga, v)
    def scope = ga in mainReached ? 'compile' : 'test'
    def (g, a) = ga.split(':')
    def add = { File f, String classifier ->
        def art = new DefaultArtifact(g, a, v, scope, 'jar', classifier, handler)
        art.file = f
        art.resolved = true
        ours << art
    }
    if (d.packaging == 'pom') return
    if (d.packaging == 'aar') {
        def dir = new File(target, "aars/$g/$a-$v")
        if (!new File(dir, 'AndroidManifest.xml').exists()) {
            def zip = new ZipFile(fetch("$ga:aar:$v"))
            zip.entries().each { e ->
                if (e.directory) return
                def out = new File(dir, e.name)
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(e).bytes
            }
            zip.close()
        }
        if (new File(dir, 'classes.jar').exists()) add(new File(dir, 'classes.jar'), null)
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { add(it, it.name - '.jar') }
        aars << dir
    } else {
        add(fetch("$ga:jar:$v"), null)
    }
}
def gaOf = { "${it.groupId}:${it.artifactId}".toString() }
def oursByGa = ours.groupBy(gaOf)
def kept = project.artifacts.findAll { m ->
    def mine = oursByGa[gaOf(m)]
    !mine || new ComparableVersion(m.version) > new ComparableVersion(mine[0].version)
}
def keptGa = kept.collect(gaOf) as Set
project.setResolvedArtifacts((kept + ours.findAll { !(gaOf(it) in keptGa) }) as LinkedHashSet)
// Dagger 2.49 reads Kotlin metadata only up to 2.0, also that of library classes it meets on the way
// (kotlin.Metadata, StabilityInferred and RestrictTo on modules, Configuration.Provider on App): its
// javac run sees the older builds named in dagger.first before the rest.
def first = list('dagger.first').collect { coords ->
    def file = fetch(coords)
    if (!coords.contains(':aar:')) return file.path
    def jar = new File(target, "dagger-first/${file.name}.jar")
    if (!jar.exists()) {
        jar.parentFile.mkdirs()
        def zip = new ZipFile(file)
        jar.bytes = zip.getInputStream(zip.getEntry('classes.jar')).bytes
        zip.close()
    }
    jar.path
}
def compileJars = project.artifacts.findAll { it.scope in ['compile', 'provided', 'system'] }*.file*.path
props['dagger.classpath'] = (first + [project.build.outputDirectory] + compileJars).join(File.pathSeparator)
props['compose.plugin'] = fetch("org.jetbrains.kotlin:kotlin-compose-compiler-plugin-embeddable:jar:${props['kotlin.version']}").path
log.info("android: ${ours.size()} library jars from ${reached.size()} modules, ${aars.size()} AARs")

// ---- 2. resources
def framework = new File(props['android.framework'])
def known = new HashSet<String>()
("aapt dump resources $framework".execute().text =~ /android:([a-z]+\/[A-Za-z0-9_.]+):/).each { known << it[1].replace('.', '_') }
def hasAndroid = { String type, String name -> known.contains("$type/${name.replace('.', '_')}" as String) }
def fixRefs = { String text ->
    text.replaceAll(/([?@])android:(attr\/)?([a-z]+\/)?([A-Za-z0-9_.]+)/) { all, sigil, attr, type, name ->
        def t = attr ? 'attr' : (type ? type[0..-2] : 'attr')
        if (hasAndroid(t, name)) return all
        t == 'color' ? '#00000000' : (t == 'dimen' ? '0dp' : '@null')
    }
}
def libRes = new File(target, 'lib-res')
def resDirs = [new File(project.basedir, 'src/main/res')]
def packages = [:]
aars.each { dir ->
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
    if (pkg && new File(dir, 'R.txt').exists()) packages[pkg] = (packages[pkg] ?: []) + [new File(dir, 'R.txt')]
    def res = new File(dir, 'res')
    if (!res.directory) return
    def out = new File(libRes, "${dir.parentFile.name}/${dir.name}")
    if (!out.exists()) {
        res.eachFileRecurse { f ->
            if (f.directory) return
            def rel = res.toPath().relativize(f.toPath()).toString()
            def dest = new File(out, rel)
            dest.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { dest.bytes = f.bytes; return }
            def text = f.getText('UTF-8')
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/<attr name="android:([A-Za-z0-9_]+)"\s*\/>/) { all, n -> hasAndroid('attr', n) ? all : '' }
            text = text.replaceAll(/(?s)<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?<\/item>/) { all, n -> hasAndroid('attr', n) ? all : '' }
            text = text.replaceAll(/\s+android:([A-Za-z0-9_]+)="[^"]*"/) { all, n -> hasAndroid('attr', n) ? all : '' }
            dest.setText(fixRefs(text), 'UTF-8')
        }
    }
    resDirs << out
}
def assets = new File(target, 'assets')
assets.mkdirs()
def rOut = new File(target, 'aapt-r')
rOut.mkdirs()
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', new File(project.basedir, 'src/main/AndroidManifest.xml').path,
           '-I', framework.path, '-A', assets.path, '-F', new File(target, 'resources.ap_').path,
           '-J', rOut.path, '--output-text-symbols', target.path]
resDirs.findAll { it.directory }.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")

// merged ids: "int type name 0x..." and "int[] styleable name { ... }"
def merged = [:]
new File(target, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) merged["${m.group(2)} ${m.group(3)}" as String] = m.group(4)
}
def rDir = new File(target, 'generated-sources/r')
def committed = new File(project.basedir, 'src/main/java')
packages.each { pkg, txts ->
    if (new File(committed, pkg.replace('.', '/') + '/R.java').exists()) return
    def types = new TreeMap<String, Set<String>>()
    txts.each { it.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (m.find()) types.computeIfAbsent(m.group(2)) { new TreeSet() } << "${m.group(1)} ${m.group(3)}".toString()
    } }
    def src = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    types.each { type, fields ->
        src << "  public static final class $type {\n"
        fields.each { f ->
            def (kind, name) = f.split(' ')
            def value = merged["$type $name" as String] ?: (kind == 'int' ? '0' : '{}')
            src << (kind == 'int' ? "    public static int $name = $value;\n" : "    public static int[] $name = $value;\n")
        }
        src << "  }\n"
    }
    src << "}\n"
    def file = new File(rDir, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.text = src.toString()
}

// ---- 3. the sources that compile
def excluded = list('build.excludes') as Set
def included = new File(target, 'src-included')
included.deleteDir()
def base = committed.toPath()
committed.eachFileRecurse { f ->
    def rel = base.relativize(f.toPath()).toString()
    if (f.directory || rel in excluded) return
    def link = new File(included, rel)
    link.parentFile.mkdirs()
    Files.createSymbolicLink(link.toPath(), f.toPath().toAbsolutePath())
}
