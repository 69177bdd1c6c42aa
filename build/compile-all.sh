#!/usr/bin/env bash
# Compiles the whole tree, the files on build/left-out.txt too, and prints the errors per file
# (most first). Needs one `mvn generate-sources` first (class path, AAR classes, R).
#   build/compile-all.sh [-d BUILD_DIR] [path ...]   paths: files or folders to compile (default src/main/java)
# The full javac output goes to BUILD_DIR/compile-all.log.
set -uo pipefail
cd "$(dirname "$0")/.."
B=target
if [ "${1:-}" = "-d" ]; then B=$2; shift 2; fi
[ -f "$B/classpath.txt" ] || { echo "run: mvn -q generate-sources -Dbuild.dir=$B" >&2; exit 2; }
out=$(mktemp -d)
paths=("$@"); [ ${#paths[@]} -gt 0 ] || paths=(src/main/java)
find "${paths[@]}" "$B/generated-sources/r" -name '*.java' > "$out/files"
javac -J-Xmx2g -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW \
  -implicit:none -sourcepath "" -cp "$B/classes:$(cat "$B/classpath.txt")" -d "$out/classes" \
  @"$out/files" > "$B/compile-all.log" 2>&1
grep -oE '^[^ :]+\.java:[0-9]+: error' "$B/compile-all.log" | cut -d: -f1 | sort | uniq -c | sort -rn
echo "$(grep -c ': error' "$B/compile-all.log") errors in $(grep -oE '^[^ :]+\.java:[0-9]+: error' "$B/compile-all.log" | cut -d: -f1 | sort -u | wc -l) files of $(wc -l < "$out/files")"
rm -rf "$out"
