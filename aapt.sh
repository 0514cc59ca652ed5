#!/usr/bin/env bash
# Called by the Maven build (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class paths, and has aapt make R.java and the resource apk that
# Robolectric reads.
set -e
target=target
aars=$target/aars
res=''
pkgs=''
for a in $aars/*/*.aar; do
  d=$aars/x/${a#$aars/}
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  case $a in */test/*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  case $a in */main/*)
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)" ;;
  esac
done
mkdir -p $target/generated-sources/r $target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $target/generated-sources/r --extra-packages "$pkgs" -F $target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(pwd)/$target/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" > $target/test-classes/com/android/tools/test_config.properties
