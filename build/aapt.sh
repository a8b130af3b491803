#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to target/aars by maven-dependency-plugin) and runs Debian's aapt:
# each AAR's classes.jar goes into target/classes, its res/ joins one aapt call that writes the R classes
# of the app and of every library package, and the resource apk that Robolectric loads.
set -euo pipefail
framework="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
unpacked="$target/aar-unpacked"
gen="$target/generated-sources/aapt"
mkdir -p "$unpacked" "$target/classes" "$gen"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$target/classes" -x "META-INF/*" >/dev/null 2>&1 || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_"
# The first commit holds its own com.solvatec.id.Manifest.
rm -f "$gen/com/solvatec/id/Manifest.java"
