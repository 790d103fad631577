#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths (test-only AARs on the
# test one), then links the app's, the stand-ins' and the AARs' resources with Debian's aapt into the
# R classes and the resource package that Robolectric loads.
set -euo pipefail
t=target
res=(-S src/main/res -S stubs/res)
packages=com.heinrichreimersoftware.materialintro
mkdir -p $t/aar/unpacked $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for aar in $t/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/unpacked/$name
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    if [ ! -e $t/aar/main/"$name".aar ]; then
        unzip -qo "$dir"/classes.jar -d $t/test-classes
        continue
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    [ -d "$dir"/res ] && res+=(-S "$dir"/res)
    if [ -d "$dir"/res ] || [ -s "$dir"/R.txt ]; then
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J $t/generated-sources/r -F $t/resources.ap_
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
