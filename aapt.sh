#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project directory.
# In:  target/aar-files/{main,test}/*.aar, copied there by maven-dependency-plugin (initialize)
# Out: each AAR unpacked once into target/aar/<name>/; its classes.jar (+ libs/*.jar) unzipped
#      into target/classes (test AARs: target/test-classes); R.java for the app and for every
#      AAR package in target/generated-sources/r; the compiled resources in target/resources.ap_;
#      target/test-classes/com/android/tools/test_config.properties, which tells Robolectric
#      where they are (what the Android Gradle plugin writes for includeAndroidResources)
set -eu
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt.sh: installing the Debian packages aapt android-framework-res unzip" >&2
  apt-get update -q >&2 && apt-get install -y -q aapt android-framework-res unzip >&2
fi
RES=""
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
PKGS=""
for kind in main test; do
  classes=target/classes
  [ "$kind" = test ] && classes=target/test-classes
  mkdir -p "$classes"
  for aar in target/aar-files/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      rm -rf "$dir.tmp" && mkdir -p "$dir.tmp"
      case "$(basename "$aar")" in
        refresh-layout-kernel-*)   # built against android.support.*: rewrite to AndroidX first
          java -cp 'target/jetifier/*' Jetify.java "$aar" "$aar.jetified" && mv "$aar.jetified" "$aar" ;;
      esac
      unzip -qo "$aar" -d "$dir.tmp"
      for jar in "$dir.tmp"/classes.jar "$dir.tmp"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
      done
      # AAR res is written for aapt2; rewrite what Debian's aapt (aapt1) rejects:
      # <id name="x"/>, a format="..." on an android: attr in a declare-styleable,
      # and a reference "@id/x" to an id that is declared later in the same layout
      if [ -d "$dir.tmp/res" ]; then
        find "$dir.tmp/res" -path '*/values*' -name '*.xml' -exec sed -i \
          -e 's/<id name=/<item type="id" name=/g' \
          -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$dir.tmp/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
      fi
      mv "$dir.tmp" "$dir"
    fi
    if [ "$kind" = main ]; then
      [ -d "$dir/res" ] && RES="$RES -S $dir/res"
      [ -d "$dir/assets" ] && ASSETS="$ASSETS -A $dir/assets"
      # an R class only for the AARs whose code can use one (non-empty R.txt, or res/ and no R.txt)
      if [ -s "$dir/R.txt" ] || { [ -d "$dir/res" ] && [ ! -e "$dir/R.txt" ]; }; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
      fi
    fi
  done
done
# the next build copies the AARs afresh, so a changed dependency list leaves no stale AAR behind
rm -rf target/aar-files
mkdir -p target/generated-sources/r
# -S order is priority: the app's res first, then the AARs' (--auto-add-overlay adds their resources)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res $RES $ASSETS \
  -I "$FRAMEWORK" \
  --extra-packages "${PKGS#:}" \
  -J target/generated-sources/r \
  -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
EOF
