#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts
# their classes beside the app's, compiles the app's and the libraries' res/ with Debian's aapt
# into R classes and a resource package, and tells Robolectric where that package is.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes" \
    "$target/test-classes/com/android/tools"

# unpack AAR_DIR CLASSES_DIR: each AAR's classes.jar and libs/*.jar go into CLASSES_DIR.
unpack() {
    for aar in "$1"/*.aar; do
        dir=$target/aar-unpacked/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2"
        done
        if [ -d "$dir/res" ] && [ "$2" = "$target/classes" ]; then
            # aapt 1 does not take the short form <id name="x"/>.
            find "$dir/res" -path '*/values*' -name '*.xml' \
                -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
            resources+=(-S "$dir/res")
            if [ -s "$dir/R.txt" ]; then
                packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
            fi
        fi
    done
}

resources=(-S src/main/res)
packages=()
unpack "$target/aar" "$target/classes"
unpack "$target/test-aar" "$target/test-classes"

aapt package -f -m --auto-add-overlay --custom-package com.live.building.master.mod \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml "${resources[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.live.building.master.mod
PROPERTIES
