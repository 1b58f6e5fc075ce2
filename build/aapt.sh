#!/usr/bin/env bash
# Packs src/main/res with the res/ of every unzipped AAR and writes R.java for the app, the
# charting library (com.ixvevio.charting) and each AAR's package. Called by the pom.
set -e
base=$1
target=$2
aar=${3:-$2/aar}
args=()
pkgs=com.ixvevio.charting
for dir in "$aar"/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        pkgs="$pkgs:$pkg"
    fi
done
# the app's assets (fonts) go into the package too
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
    --extra-packages "$pkgs" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
