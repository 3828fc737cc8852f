// Puts the Android libraries (AARs) on Maven's class paths and compiles the resources with aapt
// (README: How it is built); Maven cannot resolve AAR graphs itself, so this walks their POMs.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipInputStream

def system = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def target = new File(project.build.directory)
def base = project.basedir
def props = project.properties
target.mkdirs()

// Dagger's own javac run must happen on every build, since its inputs live in target/classes.
new File(target, 'classes/com/example/kiblasalat').with { it.mkdirs(); it }.eachFileMatch(~/(SajdahApplication_HiltComponents|Hilt_SajdahApplication).*\.class/) { it.delete() }

def resDirs = []
def packages = [] as LinkedHashSet
def later = { String a, String b -> new ComparableVersion(a) > new ComparableVersion(b) }
def clean = { String v -> v == null ? null : v.replaceAll(/[\[\]()]/, '').split(',').find { it.trim() }?.trim() }
def descriptors = [:]
def describe = { String ga, String v ->
    descriptors.computeIfAbsent("$ga:$v".toString()) {
        def (g, a) = ga.split(':')
        def res = system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
        res.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }
                .collect { ["${it.artifact.groupId}:${it.artifact.artifactId}".toString(), clean(it.artifact.version)] }
    }
}
def bom = [:]
props['aar.bom'].split(',').each { c ->
    def (g, a, v) = c.trim().split(':')
    system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
            .managedDependencies.each { bom["${it.artifact.groupId}:${it.artifact.artifactId}".toString()] = it.artifact.version }
}
def roots = { String list -> list.split(',').collect { it.trim().split(':') }.collect { ["${it[0]}:${it[1]}".toString(), it[2]] } }
def mainRoots = roots(props['aar.main'])
def testRoots = roots(props['aar.test'])
def versions = [:]
def queue = [] as LinkedList
// As Gradle's constraints do, an androidx group moves as one (androidx.test excepted): an
// artifact takes its group's highest version where that version of it exists.
def groupMax = [:]
def exists = { String ga, String v ->
    def (g, a) = ga.split(':')
    try { system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, 'pom', v), repos, null)); true }
    catch (Exception ignored) { false }
}
def raise = { String ga, String want ->
    if (versions[ga] == null || later(want, versions[ga])) { versions[ga] = want; queue << ga }
}
def offer = { String ga, String v ->
    def want = [v, bom[ga]].findAll { it }.max { a, b -> later(a, b) ? 1 : (later(b, a) ? -1 : 0) }
    if (!want) return
    def group = ga.split(':')[0]
    if (group.startsWith('androidx.') && !group.startsWith('androidx.test')) {
        if (groupMax[group] == null || later(want, groupMax[group])) {
            groupMax[group] = want
            versions.keySet().findAll { it.startsWith(group + ':') && later(want, versions[it]) && exists(it, want) }.each { raise(it, want) }
        } else if (later(groupMax[group], want) && exists(ga, groupMax[group])) want = groupMax[group]
    }
    raise(ga, want)
}
(mainRoots + testRoots).each { offer(it[0], it[1]) }
while (queue) { def ga = queue.poll(); describe(ga, versions[ga]).each { offer(it[0], it[1]) } }
def reach = { rootList ->
    def seen = [] as LinkedHashSet
    def todo = rootList.collect { it[0] } as LinkedList
    while (todo) { def ga = todo.poll(); if (seen.add(ga)) describe(ga, versions[ga]).each { todo << it[0] } }
    seen
}
def mainSet = reach(mainRoots)
def testSet = reach(testRoots) - mainSet
def onPath = project.artifacts.findAll { it.type == 'jar' }.collect { "${it.groupId}:${it.artifactId}".toString() } as Set
def resolve = { String ga, String ext ->
    def (g, a) = ga.split(':')
    try { system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, ext, versions[ga]), repos, null)).artifact.file }
    catch (Exception ignored) { null }
}
def copyEntries = { InputStream input, File dest ->
    def zip = new ZipInputStream(input)
    def entry
    while ((entry = zip.nextEntry) != null) {
        def name = entry.name
        if (entry.directory || name.endsWith('module-info.class') || name ==~ /META-INF\/[^\/]+\.(SF|RSA|DSA)/) continue
        def out = new File(dest, name)
        out.parentFile.mkdirs()
        if (name.startsWith('META-INF/services/') && out.exists()) out.append('\n' + new String(zip.readAllBytes(), 'UTF-8'), 'UTF-8')
        else out.bytes = zip.readAllBytes()
    }
}
def libRes = new File(target, 'aar-res')
libRes.deleteDir()
[[mainSet, new File(target, 'classes')], [testSet, new File(target, 'test-classes')]].each { set, dest ->
    set.each { ga ->
        if (ga.startsWith('org.jetbrains.kotlin:kotlin-stdlib') || ga in onPath) return
        def aar = resolve(ga, 'aar')
        if (aar == null) {
            def jar = resolve(ga, 'jar')
            if (jar != null) jar.withInputStream { copyEntries(it, dest) }
            return
        }
        def zip = new java.util.zip.ZipFile(aar)
        zip.entries().each { e ->
            if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) {
                zip.getInputStream(e).withStream { copyEntries(it, dest) }
            } else if (e.name == 'AndroidManifest.xml') {
                packages << (zip.getInputStream(e).getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
            } else if (e.name.startsWith('res/') && !e.directory) {
                def out = new File(libRes, "${ga.replace(':', '_')}/${e.name}")
                out.parentFile.mkdirs()
                if (e.name.startsWith('res/values')) {
                    // aapt1 reads <item type="id"> only, and knows no attribute newer than its framework-res.
                    out.text = zip.getInputStream(e).getText('UTF-8').readLines().findAll { !it.contains('android:lStar') }
                            .join('\n').replaceAll(/<id name=/, '<item type="id" name=').replaceAll(/(<item type="id" name="[^"]*")\s*\/>/, '$1></item>')
                } else out.bytes = zip.getInputStream(e).bytes
            }
        }
        zip.close()
    }
}
libRes.eachDir { resDirs << new File(it, 'res') }

// One aapt run: the app's res first (it wins), then every library's.
def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def apk = new File(target, 'app.apk')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--extra-packages', packages.join(':'),
           '-M', "$base/src/main/AndroidManifest.xml", '-S', "$base/src/main/res"] + resDirs.collectMany { ['-S', it.path] } +
        ['-A', "$base/src/main/assets", '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen.path, '-F', apk.path]
def proc = cmd*.toString().execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed: $err")
// The checked-in R.java holds the app's ids.
new File(gen, 'com/example/kiblasalat/R.java').delete()
project.addCompileSourceRoot(gen.path)
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${apk.path}\nandroid_merged_manifest=$base/src/main/AndroidManifest.xml\n"
