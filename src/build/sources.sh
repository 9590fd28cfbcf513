#!/bin/bash
# Called by exec-maven-plugin in generate-sources, before aar.sh:
#   bash src/build/sources.sh <project dir> <target>
# Lays the sources that kotlinc and javac compile into target/app-src: src/main/java plus the
# stand-ins of stubs/java, less every path listed in src/build/left-out.txt (one path a line,
# relative to src/main/java; a folder leaves out all below it; '#' starts a comment).
set -euo pipefail
BASE=$1; OUT=$2
DEST=$OUT/app-src
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$BASE/src/main/java/." "$DEST/"
[ -d "$BASE/stubs/java" ] && cp -r "$BASE/stubs/java/." "$DEST/"
if [ -f "$BASE/src/build/left-out.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/src/build/left-out.txt" | while read -r p; do
    if [ -n "$p" ]; then rm -rf "${DEST:?}/$p"; fi
  done
fi
exit 0
