#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to $1/aar, puts their classes
# on the class paths, makes R with aapt and tells Robolectric where the manifest and resources are.
set -euo pipefail
t=$1
src=$(cd "$(dirname "$0")" && pwd)/src/main
res=() packages=()
for aar in "$t"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  out=$t/classes
  case $(basename "$aar") in monitor-* | espresso-*) out=$t/test-classes ;; esac
  mkdir -p "$out"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out"
  if [ -d "$dir/res" ]; then
    # aapt v1 does not know <id name="x"/>
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"/<item type="id" name="\1"/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M "$src/AndroidManifest.xml" \
  -S "$src/res" "${res[@]}" -A "$src/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$src/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.p.sb.bianji
EOF
