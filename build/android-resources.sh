#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes (compile scope) or target/test-classes (test scope); then aapt makes R for the app
# and for every AAR that has resources, and the resources.ap_ that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
res=()
pkgs=()
for scope in compile test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    mkdir -p $out
    for aar in $T/aar/$scope/*.aar; do
        [ -f "$aar" ] || continue
        dir=$T/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*' 2>/dev/null || true
        done
        if [ $scope = compile ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p $T/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages $extra} \
    -J $T/generated-sources/r -F $T/resources.ap_
