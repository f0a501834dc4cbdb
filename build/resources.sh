#!/bin/sh
# Unpacks the AARs (classes into target/classes, res for aapt), links the app's and the libraries'
# resources with Debian's aapt, swaps type ids 1 and 3 (see ResIdSwap.java) and writes Robolectric's
# test_config.properties. Run by Maven in generate-sources with TARGET, FRAMEWORK_RES, EXTRA_PACKAGES set.
set -e
AAR="$TARGET/aar"
mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools" "$TARGET/generated-sources/r"
resdirs=""
for f in "$AAR"/*.aar; do
  d="${f%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    if [ -f "$d/classes.jar" ]; then (cd "$TARGET/classes" && jar xf "$d/classes.jar" && rm -rf META-INF); fi
    # aapt1 rejects a format on android: attributes (constraintlayout declares some).
    if [ -f "$d/res/values/values.xml" ]; then
      perl -pi -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' "$d/res/values/values.xml"
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then resdirs="$resdirs -S $d/res"; fi
done

rm -rf "$TARGET/res" && cp -r src/main/res "$TARGET/res"
# Pin anim at 0x7f03 for aapt; ResIdSwap moves it back to R.java's 0x7f01.
sed -i -E 's/(type="anim"[^>]*id="0x7f)01/\103/' "$TARGET/res/values/public.xml"

rm -rf "$TARGET/generated-sources/r" && mkdir -p "$TARGET/generated-sources/r"
if ! out=$(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    -S "$TARGET/res" $resdirs --extra-packages "$EXTRA_PACKAGES" \
    -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_" 2>&1); then
  echo "$out" >&2
  exit 1
fi
java build/ResIdSwap.java "$TARGET/resources.ap_" "$TARGET/generated-sources/r"
# The given R.java is the app's R.
rm -rf "$TARGET/generated-sources/r/com/lorvivo"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.lorvivo.kissmarrykillanime
EOF
