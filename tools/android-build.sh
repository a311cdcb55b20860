#!/usr/bin/env bash
# Does here what Android's build tools would, for Maven (pom.xml runs it before compiling):
# unpacks the AARs that Maven copied, puts their classes on the class path, compiles the app's
# resources with theirs through Debian's aapt into R.java and a resources apk, merges the assets,
# and writes the file through which Robolectric finds all of it.
# Usage: android-build.sh <project dir> <target dir>
set -euo pipefail
base=$1
target=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
package=com.adobe.pdfreader.acrobatreader.free

unpacked=$target/aar-unpacked
assets=$target/assets
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$assets" "$gen" "$target/classes" "$target/test-classes"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"

res_dirs=()
packages=()
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    classes=$target/classes
    case $aar in "$target"/aar-test/*)
        [ -f "$target/aar/$name.aar" ] && continue
        classes=$target/test-classes ;;
    esac
    dir=$unpacked/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*'
        done
        touch "$dir"
    fi
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_dirs[@]}" \
    -A "$assets" \
    -I "$framework" \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=$package
EOF
