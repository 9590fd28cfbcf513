#!/bin/sh
# Stand-in for the lottery backend: compiles the server and starts it on 127.0.0.1.
# Usage: stubs/backend/run.sh [port]   (0 or no port = a free port); prints the base URL.
set -e
here=$(cd "$(dirname "$0")" && pwd)
gson=$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar
out=${TMPDIR:-/tmp}/backend-classes
mkdir -p "$out"
javac -nowarn -encoding UTF-8 -cp "$gson" -d "$out" "$here"/java/com/syretra/backend/*.java
exec java -cp "$out:$here/data:$gson" com.syretra.backend.StubBackend "${1:-0}"
