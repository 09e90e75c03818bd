#!/usr/bin/env bash
# Unpacks the support library AARs into target/classes and runs aapt: R classes for the app and for
# every package whose R the code imports, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/r"
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  case "$name" in androidx.test.*) classes="$out/test-classes" ;; *) classes="$out/classes" ;; esac
  if [ -f "$dir/classes.jar" ]; then
    mkdir -p "$classes"
    unzip -qo "$dir/classes.jar" -d "$classes"
  fi
done
recycler=$(ls -d "$out"/aar/com.android.support.recyclerview-v7-*)
swipe=$(ls -d "$out"/aar/com.yanzhenjie.recyclerview-swipe-*)
packages=com.common.ui:com.common.base.res:com.common.net:com.rennevan.common:com.rennevan.lib.base
packages=$packages:com.rennevan.diagnose.app.res:com.rennevan.diagnose.library:com.rennevan.risk.assess
packages=$packages:com.rennevan.detect.tongue:com.lorrano.chinese.medicine.base.res
packages=$packages:com.lorrano.chinese.medicine.common.res:com.lorrano.chinese.medicine.library.res
packages=$packages:com.lorrano.chinese.medicine.module.res:com.lorrano.chinese.medicine.resource.wang
packages=$packages:android.support.v7.recyclerview:com.yanzhenjie.recyclerview.swipe
aapt package -f -m --auto-add-overlay \
  -J "$out/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res -S "$recycler/res" -S "$swipe/res" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_" \
  --extra-packages "$packages"
