#!/usr/bin/env bash
# Makes R (for the app and for every library package that reads its own R) and the resource APK
# with Debian's aapt, and tells Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(cd "$app/.." && pwd)
out="${1:-$app/target}"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"

res_args=()
[ -d "$top/src/main/res" ] && res_args+=(-S "$top/src/main/res")
packages=(com.lantefen.library com.calnenex.otpcustomview com.calnenex.shared_module com.calnenex.app com.connectsdk)
for aar in "$top"/libs/target/aar/*/; do
    [ -d "$aar/res-aapt1" ] && res_args+=(-S "$aar/res-aapt1")
    if [ -f "$aar/AndroidManifest.xml" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
        # an R only for the libraries whose classes read it
        if [ -n "$package" ] && [ -f "$aar/classes.jar" ] && unzip -p "$aar/classes.jar" | grep -ac "${package//.//}/R\\$" >/dev/null; then
            packages+=("$package")
        fi
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$out/generated-sources/r"/*
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

# core reads ColorStateListItem_android_lStar from API 31 on; the framework here has no lStar, so
# that field names the library's own lStar attribute (normalise_res.py took the android: one out).
grep -rl 'ColorStateListItem_lStar' "$out/generated-sources/r" | while read -r file; do
    sed -i -E 's/^(\s*public static final int )ColorStateListItem_lStar(\s*=\s*[0-9]+;)/&\n\1ColorStateListItem_android_lStar\2/' "$file"
done

cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.calnenex
PROPS
