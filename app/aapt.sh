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
    [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
    if [ -f "$aar/AndroidManifest.xml" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
        [ -n "$package" ] && packages+=("$package")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$out/generated-sources/r"/*
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.calnenex
PROPS
