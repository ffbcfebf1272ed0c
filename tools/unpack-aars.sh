#!/usr/bin/env bash
# Unpacks the AARs that the build lists (target/aars-*.txt): the app's classes.jar files into
# target/classes, the test-only ones into target/test-classes. Then aapt makes R from the app's
# and the AARs' resources, and Robolectric is told where the binary resources are.
set -euo pipefail
target=$1
root=$(cd "$target/.." && pwd)
aars=$target/aars
rm -rf "$aars" && mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()
n=0
compile_aars=$(tr ':' '\n' < "$target/aars-compile.txt")
for aar in $(tr ':' '\n' < "$target/aars-test.txt"); do
    n=$((n + 1))
    dir=$aars/$n
    unzip -q -o "$aar" -d "$dir"
    if grep -qxF "$aar" <<< "$compile_aars"; then
        out=$target/classes
        [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    else
        out=$target/test-classes
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
done
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dalrarix.does.imaapp
PROPS
