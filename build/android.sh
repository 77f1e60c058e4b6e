#!/usr/bin/env bash
# Unpacks the library aars and jars copied by maven-dependency-plugin, then runs aapt once to make R
# for the app and every library and the resource apk that Robolectric reads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if [ ! -f $T/libs/.unpacked ]; then
  mkdir -p $T/classes $T/aar $T/test-libs/classes
  for f in $T/libs/*.jar; do unzip -qo "$f" -x 'module-info.class' 'META-INF/versions/*' -d $T/classes; done
  for f in $T/libs/*.aar $T/test-libs/*.aar; do
    d=$T/aar/$(basename "$f" .aar); out=$T/classes
    case "$f" in $T/test-libs/*) out=$T/test-libs/classes;; esac
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'module-info.class' 'META-INF/versions/*' -d $out; done
    # aapt 1 rejects <id name="x"/> in library values
    [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' "$d/res/values/values.xml"
  done
  touch $T/libs/.unpacked
fi
res=(-S src/main/res); pkgs=()
for d in $T/aar/*/; do
  case "$d" in *monitor*|*espresso*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  -I $FRAMEWORK --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
mkdir -p $T/test-config/com/android/tools
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.tortelio.satfinder
PROPS
