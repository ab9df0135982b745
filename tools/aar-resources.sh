#!/usr/bin/env bash
# Puts the AARs that maven-dependency-plugin copied to <target>/aars on the class path
# (classes.jar and libs/*.jar unzipped into target/classes, or target/test-classes for
# androidx.test), then links the app's resources with theirs: R classes for the app and each
# library package, and the resource apk that Robolectric reads.
# Usage: aar-resources.sh <target dir> <resource apk>
set -euo pipefail
target=$1
apk=$2
base=$(cd "$(dirname "$0")/.." && pwd)
res_args=()
packages=()
rm -rf "$target/aar"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for aar in $(find "$target/aars" -name '*.aar' | sort); do
  dir="$target/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  classes="$target/classes"
  case "$aar" in */androidx/test/*) classes="$target/test-classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$apk"
