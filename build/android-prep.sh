#!/usr/bin/env bash
# Prepares what the Android Gradle plugin would: the sources in the build, the AAR libraries' classes on the
# class paths, R classes and the resource table (Debian's aapt), and the configuration Robolectric reads.
# Usage: android-prep.sh BASEDIR TARGET FRAMEWORK_RES_APK APP_PACKAGE
set -euo pipefail
shopt -s globstar nullglob
base=$1 target=$2 framework=$3 pkg=$4

# 1. Sources: a copy of src/main/java less the files that build/excluded-sources.txt lists (globs, one a line).
rm -rf "$target/src-main"
cp -r "$base/src/main/java" "$target/src-main"
(
  cd "$target/src-main"
  while read -r pattern; do
    pattern=${pattern%%#*}
    pattern=${pattern//[[:space:]]/}
    [ -n "$pattern" ] || continue
    for f in $pattern; do rm -rf -- "$f"; done
  done < "$base/build/excluded-sources.txt"
)

# 2. AARs: unpack each, then its classes.jar and libs/*.jar into the class folder of its scope.
mkdir -p "$target/classes" "$target/test-classes"
for scope in main test; do
  for aar in "$target/aar-files/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    if [ "$scope" = test ] && [ -e "$target/aar-files/main/$name.aar" ]; then continue; fi
    dir="$target/aars/$scope/$name"
    if [ ! -e "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    out="$target/classes"; [ "$scope" = test ] && out="$target/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
  done
done

# 3. Library resources, rewritten for aapt 1 and the API 29 framework (see PatchRes.java).
rm -rf "$target/aapt" && mkdir -p "$target/aapt/libres" "$target/aapt/r"
res_args=(-S "$base/src/main/res")
for dir in "$target/aars/main"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$target/aapt/libres/$name"
    res_args+=(-S "$target/aapt/libres/$name")
  fi
done
java "$base/build/PatchRes.java" "$target/aapt/libres"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  -J "$target/aapt/r" -F "$target/aapt/resources.ap_" --output-text-symbols "$target/aapt"

# 4. An R class for each library package, with the ids of the app's table.
java "$base/build/GenLibR.java" "$target/aapt/R.txt" "$target/aars/main" "$target/aapt/r" "$pkg" "$base/src/main/java"

# 5. What Robolectric's DefaultManifestFactory reads.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=$pkg
EOF
