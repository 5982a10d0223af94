#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and runs aapt once:
# R.java for the app and every library package, and the resource apk that Robolectric reads.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk

extract_jar() { # jar, output folder
    if unzip -Z1 "$1" | grep -q '^META-INF/'; then
        unzip -qo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
    else
        unzip -qo "$1" -d "$2"
    fi
}

res_dirs=()
packages=()
unpack() { # aar, classes output folder
    local name out
    name=$(basename "$1" .aar)
    out=$target/aar-unpacked/$name
    rm -rf "$out" && mkdir -p "$out"
    unzip -qo "$1" -d "$out"
    [ -f "$out/classes.jar" ] && extract_jar "$out/classes.jar" "$2"
    for jar in "$out"/libs/*.jar; do [ -f "$jar" ] && extract_jar "$jar" "$2"; done
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then res_dirs+=(-S "$out/res"); fi
    if [ -s "$out/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
}

mkdir -p $target/classes $target/test-classes $target/generated-sources/r
for aar in $target/aar/*.aar; do unpack "$aar" $target/classes; done
for aar in $target/test-aar/*.aar; do
    [ -f "$target/aar/$(basename "$aar")" ] || unpack "$aar" $target/test-classes
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I $framework \
    -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
    -J $target/generated-sources/r --extra-packages "$extra" \
    -F $target/resources.ap_
# aapt also writes Manifest.java for the manifest's <permission>; the app keeps its own copy in src/main/java.
rm -f $target/generated-sources/r/com/melreria/melreria/Manifest.java
