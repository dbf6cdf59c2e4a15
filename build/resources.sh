#!/usr/bin/env bash
# Unpacks the androidx AARs for the classpath and compiles the app's resources with theirs (Debian's aapt):
# the test AARs' classes for the tests, R classes for the app and each AAR's package, and the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/r-tmp"
res_args=(-S src/main/res)
packages=(com.elrivel.musicplayers.os11musicplayer)
for aar in "$target"/aar/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/test-aar/*.aar; do
    unzip -p "$aar" classes.jar > "$target/test-aar/classes.jar" && unzip -qo "$target/test-aar/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done
aapt package -f -M src/main/AndroidManifest.xml "${res_args[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/r-tmp" -F "$target/resources.ap_"
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    out="$target/generated-sources/r/${pkg//.//}"
    mkdir -p "$out"
    sed "s/^package .*;/package $pkg;/" "$target/r-tmp/R.java" > "$out/R.java"
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.elrivel.musicplayers.os11musicplayer
PROPS
