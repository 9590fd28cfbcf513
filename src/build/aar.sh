#!/bin/bash
# Called by exec-maven-plugin in generate-sources:
#   bash src/build/aar.sh <src/main> <target> <app package> <framework-res.apk>
# maven-dependency-plugin has already copied every AAR the build depends on (transitively) into
# target/aar-files/main/ (compile+runtime scope) and target/aar-files/test/ (test scope).
# This script
#  1. unzips each AAR into target/aar/<groupId.artifactId>/ (target/aar-test/... for test scope),
#     jetifying the ones built on the old support library (android.support.* -> androidx.*, as
#     Gradle's android.enableJetifier does; target/jetifier/ holds the jetifier jars) and rewriting
#     the few things aapt v1 cannot read (in these copies only);
#  2. merges all classes.jar + libs/*.jar into target/aar-classes/ and target/aar-test-classes/
#     (the pom puts those two dirs on the kotlinc, javac and surefire class paths);
#  3. runs aapt (v1, Debian) once over the app's res/ and every AAR's res/:
#       target/generated-sources/r/<app package>/R.java, target/R.txt, target/resources.ap_
#  4. writes an R.java for each library package (symbols from the AAR's R.txt, ids from target/R.txt).
set -euo pipefail
MAIN=$1; OUT=$2; PKG=$3; FW=$4

# ---- 1. unzip (only what changed) -------------------------------------------------------------
uses_support_library() {                         # $1: an unpacked AAR
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -e "$j" ] && { unzip -p "$j" '*.class' 2>/dev/null || true; } | grep -aq 'android/support/' && return 0
  done
  return 1
}
for scope in main test; do
  dest=$OUT/aar; [ $scope = test ] && dest=$OUT/aar-test
  mkdir -p "$dest"
  for d in "$dest"/*/; do                         # drop AARs that are no longer dependencies
    [ -d "$d" ] && [ ! -e "$OUT/aar-files/$scope/$(basename "$d").aar" ] && rm -rf "$d" "${d%/}.md5"
  done
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$dest/$(basename "$f" .aar)
    sum="$(md5sum < "$f") jetified"
    [ -d "$d" ] && [ "$(cat "$d.md5" 2>/dev/null)" = "$sum" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    # a library (not androidx.*) whose classes still use android.support.*: jetified, then unzipped again
    if [[ $(basename "$d") != androidx.* ]] && uses_support_library "$d"; then
      mkdir -p "$OUT/jetified"
      java -cp "$OUT/jetifier/*" "$(dirname "$0")/Jetify.java" "$f" "$OUT/jetified/$(basename "$f")"
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$OUT/jetified/$(basename "$f")" -d "$d"
    fi
    if [ -d "$d/res" ]; then
      # aapt v1 cannot read these aapt2-era constructs:
      #  - <id name="x"/> in values (aapt v1 knows only <item type="id" name="x"/>):
      #      "Found tag id where item is expected" (lifecycle-runtime/-viewmodel 2.3.1, savedstate 1.1.0)
      #  - a format on a framework attr inside <declare-styleable>, e.g. <attr format="float" name="android:alpha"/>:
      #      'Attribute "android:alpha" has already been defined' (constraintlayout 2.0.x)
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
        s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'
      #  - a layout using @id/x on a line before the one declaring @+id/x: aapt v1 assigns ids in one
      #    pass: "No resource found that matches the given name ... '@id/x'" (material 1.3.0+ time picker)
      find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
    fi
    echo "$sum" > "$d.md5"
  done
done

# ---- 2. class directories -------------------------------------------------------------------
for scope in main test; do
  src=$OUT/aar; cls=$OUT/aar-classes
  [ $scope = test ] && { src=$OUT/aar-test; cls=$OUT/aar-test-classes; }
  rm -rf "$cls"; mkdir -p "$cls"
  for j in "$src"/*/classes.jar "$src"/*/libs/*.jar; do
    [ -e "$j" ] && unzip -q -o "$j" -d "$cls"
  done
done

# ---- 3. aapt ----------------------------------------------------------------------------------
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
res_args=(-S "$MAIN/res")          # on a clash the first -S wins: the app's own res first
[ -d "$MAIN/assets" ] && res_args+=(-A "$MAIN/assets")
for d in "$OUT"/aar/*/; do
  [ -d "$d/res" ] && res_args+=(-S "${d%/}/res")
done
aapt package -f -m \
  --auto-add-overlay \
  -M "$MAIN/AndroidManifest.xml" \
  -I "$FW" \
  "${res_args[@]}" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# ---- 4. library R classes ----------------------------------------------------------------------
# Same ids as the app's R (what aapt's --extra-packages does), but each package gets only the
# symbols its AAR's R.txt lists: --extra-packages copies all symbols into every package
# (66 MB of R.java for this toy, against 3.3 MB this way).
# lib_r <package> <source name> <symbol lines (R.txt format)...>: writes that package's R.java
lib_r() {
  local p=$1 lib=$2; shift 2
  local f=$GEN/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  awk -v pkg="$p" -v lib="$lib" -v droplog="$OUT/aar-r-dropped.txt" '
    FNR == NR { key = $1 " " $2 " " $3; $1 = $2 = $3 = ""; final[key] = substr($0, 4); next }
    {
      key = $1 " " $2 " " $3
      # a symbol of the older dependency version the AAR was built against, absent from the app
      if (!(key in final)) { print lib ": " key >> droplog; next }
      if (key in seen) next
      seen[key] = 1
      if (!($2 in n)) tname[++types] = $2
      decl[$2, ++n[$2]] = $1 " " $3 " = " final[key]
    }
    END {
      print "/* generated by src/build/aar.sh from " lib " */"
      print "package " pkg ";"
      print "public final class R {"
      for (t = 1; t <= types; t++) {
        print "  public static final class " tname[t] " {"
        for (i = 1; i <= n[tname[t]]; i++) print "    public static final " decl[tname[t], i] ";"
        print "  }"
      }
      print "}"
    }' "$OUT/R.txt" "$@" > "$f"
}
: > "$OUT/aar-r-dropped.txt"
for d in "$OUT"/aar/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$PKG" ] || continue
  [ -e "$GEN/${p//.//}/R.java" ] && continue    # two AARs with one package: the first one wins
  lib_r "$p" "$(basename "$d")/R.txt" "$d/R.txt"
done

# ---- 5. R classes of packages the code imports that no AAR here carries ----------------------
# com.facebook.R: facebook-android-sdk's R, i.e. the symbols of its facebook-* modules' R.txt.
# com.ixdaren.library.R: the R of the app's library part, whose resources are merged into the
# app's: every id of the app (what --extra-packages would put in R.id).
fb=("$OUT"/aar/com.facebook.android.facebook-*/R.txt)
[ -e "${fb[0]}" ] && lib_r com.facebook "the facebook modules' R.txt" "${fb[@]}"
grep '^int id ' "$OUT/R.txt" > "$OUT/R-ids.txt"
lib_r com.ixdaren.library "the app's ids" "$OUT/R-ids.txt"
