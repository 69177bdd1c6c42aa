#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml): B is the build directory (target/ by default).
# 1. copies src/main/java to B/included-src, less the files and folders on build/left-out.txt;
# 2. unzips each AAR's classes onto the class path (androidx.test's onto the test class path);
# 3. runs Debian's aapt: com.quadetec.android.resources.R, the support packages' R, B/resources.ap_;
# 4. writes the test_config.properties through which Robolectric finds the app's resources.
set -euo pipefail
cd "$(dirname "$0")/.."
B=${1:-target}
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"

rm -rf "$B/included-src"
cp -r src/main/java "$B/included-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/left-out.txt | while read -r p; do
  [ -n "$p" ] && rm -rf "$B/included-src/${p#src/main/java/}"
done

res_args=() packages=()
for a in "$B"/aar/*.aar; do
  name=$(basename "$a" .aar)
  d="$B/aar/$name/"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$a" -d "$d"; fi
  dest="$B/classes"
  case "$name" in androidx.test*) dest="$B/test-classes";; esac
  for jar in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -x 'META-INF/*' -d "$dest" || [ $? = 11 ]   # 11: nothing but META-INF
  done
  [ "$dest" = "$B/classes" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

python3 build/pin.py

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$B/generated-sources/r" --custom-package com.quadetec.android.resources \
  --extra-packages "$extra" -F "$B/resources.ap_"

root=$(pwd)
abs=$(cd "$B" && pwd)
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$abs/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.quadetec.android.resources
EOP
