// Android part of the Maven build, run by gmavenplus before compiling:
// 1. unpacks each AAR dependency under target/aar and puts its classes.jar on the class path;
// 2. runs Debian's aapt over the app's, the stand-ins' and the AARs' resources, writing R.java for
//    the app and every library package, and the resource apk that Robolectric loads;
// 3. writes Robolectric's test_config.properties.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def base = project.basedir
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true

def unzip = { File zip, File into ->
    def zf = new ZipFile(zip)
    zf.entries().each { e ->
        def out = new File(into, e.name)
        if (e.directory) { out.mkdirs(); return }
        out.parentFile.mkdirs()
        out.withOutputStream { os -> os << zf.getInputStream(e) }
    }
    zf.close()
}

def resDirs = [new File(base, 'src/main/res'), new File(base, 'stubs/res')]
def packages = ['com.github.dhaval2404.colorpicker']
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}_${a.artifactId}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        unzip(a.file, dir)
        // aapt v1 reads ids only as <item type="id">, and against API 29 does not know
        // android:lStar (androidx.core 1.7+); the field that core's code reads,
        // R.styleable.ColorStateListItem_android_lStar, is kept.
        def values = new File(dir, 'res/values/values.xml')
        if (values.exists()) {
            values.text = values.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
        }
    }
    if (a.scope != 'test') {
        def res = new File(dir, 'res')
        if (res.directory && res.list().length > 0) resDirs << res
        def pkg = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
        if (pkg.find()) packages << pkg.group(1)
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
}

def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', project.properties['framework.res'], '-J', gen.path, '-F', apk.path,
           '--extra-packages', packages.unique().join(':')]
resDirs.findAll { it.directory }.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_custom_package=com.tormetix.together
"""
