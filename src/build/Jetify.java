// Jetifies one AAR or jar (android.support.* -> androidx.*, classes, manifest and resources), as
// the Android Gradle plugin does with android.enableJetifier. Run by src/build/aar.sh:
//   java -cp 'target/jetifier/*' src/build/Jetify.java <in.aar> <out.aar>
// target/jetifier holds jetifier-processor 1.0.0-beta10 and its dependencies (pom.xml copies them).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        // the jetifier's default mapping; not reversed, not rewriting the support library itself,
        // a type missing from the mapping falls back to its package's mapping
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                /* reversedMode */ false, /* rewritingSupportLib */ false, /* useFallbackIfTypeIsMissing */ true,
                /* allowAmbiguousPackages */ false, /* stripSignatures */ false, /* dataBindingVersion */ null);
        // copyUnmodifiedLibsAlso: the output is written even when nothing needed a change
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
