#!/usr/bin/env bash
# Unpacks the AARs of target/aar: classes into target/classes, res and manifests into target/x (jetifying
# the support-library ones first, and rewriting the few resources Debian's aapt refuses), then runs aapt
# over the app's and the AARs' resources: R sources in target/r, target/resources.ap_, and the
# com/android/tools/test_config.properties that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
MAIN=$(cd ../../src/main && pwd)
rm -rf "$T/x" "$T/r" && mkdir -p "$T/x" "$T/r" "$T/classes/com/android/tools"
pkgs=com.dalbetra.baselib
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  case $name in
    roundedimageview|refresh-*)
      java -cp "$(cat "$T/jetifier.cp")" Jetify.java "$aar" "$T/x/$name.aar"
      aar=$T/x/$name.aar ;;
  esac
  d=$T/x/$name
  mkdir -p "$d"
  unzip -qo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? = 11 ]
  # kotlinc 1.7 can't read the newer Kotlin metadata of the AARs that only Robolectric pulls in.
  x=META-INF/MANIFEST.MF; case $name in monitor|espresso-*) x='META-INF/*' ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -x "$x" -d "$T/classes" 2>/dev/null || [ $? = 11 ]; fi
  done
  pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done

# Debian's aapt: <id/> items, formats on android: attributes in styleables, forward @id references.
find "$T/x" -path '*/res/values*' -name '*.xml' -exec perl -pi -e \
  's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
find "$T/x" -path '*/res/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +

res=()
for d in "$T"/x/*/res; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 29 \
  -M "$MAIN/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$MAIN/res" "${res[@]}" --extra-packages "$pkgs" \
  -J "$T/r" -F "$T/resources.ap_"
# aapt refuses the asset names that are not ASCII (隐私政策.html): jar adds the assets as they are.
jar uMf "$T/resources.ap_" -C "$MAIN" assets

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MAIN/AndroidManifest.xml
android_merged_assets=$MAIN/assets
android_custom_package=com.garbetia.tostayproject
PROPS
