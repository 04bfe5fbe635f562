#!/bin/bash
# Unpacks the AARs copied by maven-dependency-plugin and makes R classes + target/resources.ap_ with one aapt call.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd); out=target; gen=$out/generated-sources/r
mkdir -p "$gen" $out/classes $out/test-classes/com/android/tools $out/unpacked
resargs=(); pkgs=()
for kind in aars test-aars; do
  [ -d $out/$kind ] || continue
  if [ $kind = aars ]; then dest=$out/classes; else dest=$out/test-classes; fi
  for aar in $out/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $dest; fi
    done
    if [ $kind = aars ] && [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
      resargs+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=(); if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${resargs[@]}" "${extra[@]}" \
  -J "$gen" -F $out/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lannedex.carlife\n' \
  "$root/src/main/AndroidManifest.xml" "$root/$out/resources.ap_" > $out/test-classes/com/android/tools/test_config.properties
