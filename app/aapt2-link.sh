#!/bin/bash
# Links ../src/main/res with the AARs' res through Debian's aapt2: R.java for com.quarizo.fes,
# jp.soltara.tixpluslib and every library package, the resource file Robolectric reads, and
# com/android/tools/test_config.properties that points Robolectric at them.
set -e
root=$1; target=$2; aars=$3
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aapt2; gen=$target/generated-sources/r
rm -rf "$work" "$gen" && mkdir -p "$work/lib" "$gen"
overlays=()
for res in "$aars"/*/res; do
  [ -n "$(ls -A "$res")" ] || continue
  name=$(basename "$(dirname "$res")")
  # the framework here is API 29: leave out resources for API 31 and up (they name later attributes)
  mkdir -p "$work/lib/$name"
  aapt2 compile -o "$work/lib/$name" $(find "$res" -type f ! -path '*-v3[1-9]*')
  for flat in "$work/lib/$name"/*.flat; do overlays+=(-R "$flat"); done
done
aapt2 compile --dir "$root/src/main/res" -o "$work/app.zip"
packages=$( (cat "$aars/packages"; echo jp.soltara.tixpluslib) | sort -u | paste -sd: )
aapt2 link -o "$work/resources.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$work/app.zip" --java "$gen" --extra-packages "$packages" \
  --output-text-symbols "$work/R.txt"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=com.quarizo.fes
PROPS
