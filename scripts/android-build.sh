#!/bin/sh
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and runs Debian's aapt:
# R.java for the app and every R package the code reads, plus the resource apk Robolectric loads.
set -e
T=target
AARS=$T/aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES_ARGS=""
EXTRA="com.calsalio.basic:com.calsalio.basic.net:com.calsalio.bind.logic:com.calsalio.bluetoothoperate:com.calsalio.h5.sdk:com.calsalio.ui.sdk:com.lanvirel.service:com.midelia.lib.bell:com.mimemex.viomidevice:com.selrorel.lib.remotecontroler:zhwy.midelia.com.lianyalib"
for aar in $AARS/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  fi
  case "$name" in
    androidx.test*|org.robolectric*) dest=$T/test-classes ;;
    *) dest=$T/classes ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$dest"
  done
  if [ -d "$dir/res" ] && [ "$dest" = "$T/classes" ]; then
    RES_ARGS="$RES_ARGS -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && EXTRA="$EXTRA:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS $( [ -d src/main/assets ] && echo "-A src/main/assets") \
  -I $FRAMEWORK --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_
# The R files that the first commit holds stay; aapt makes none for their packages.
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.midelia.zhwy
PROPS
