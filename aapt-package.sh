#!/usr/bin/env bash
# aapt-package.sh BASEDIR BUILDDIR
# 1. unpacks every BUILDDIR/aars/<scope>/<lib>.aar into BUILDDIR/aars/<scope>/<lib>/
# 2. compiles src/main/res + the res/ of every compile- or runtime-scope AAR into BUILDDIR/resources.ap_ (Debian aapt v1)
#    and writes R.java for the app package and for every library package that ships a non-empty R.txt.
set -euo pipefail
shopt -s nullglob
base=$1 out=$2
framework=/usr/share/android-framework-res/framework-res.apk
# AARs built on the pre-androidx support library: rewritten to androidx, as the Android Gradle plugin's Jetifier does
jetifier_cp=$(ls "$out"/jetifier/*.jar | tr '\n' ':')
for lib in com.afollestad.material-dialogs.core com.hannesdorfmann.adapterdelegates3 com.squareup.picasso.picasso \
           me.zhanghai.android.materialprogressbar.library; do
  aar="$out/aars/compile/$lib.aar"
  unzip -p "$aar" classes.jar > "$aar.classes.jar"
  uses_support=$(unzip -p "$aar.classes.jar" | grep -ac 'android/support/' || true)
  rm -f "$aar.classes.jar"
  [ "$uses_support" -gt 0 ] || continue   # rewritten already
  java -cp "$jetifier_cp" "$base/Jetify.java" "$aar" "$aar.jetified" && mv "$aar.jetified" "$aar"
done
for aar in "$out"/aars/*/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  # Debian's aapt (v1) does not know the <id name="x"/> short form that newer AARs use
  [ -d "$d/res/values" ] && sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
done
res=(-S "$base/src/main/res")
# the libraries' assets are packaged with the app's, as the Android build merges them (e.g. the phone-number
# metadata that libphonenumber-android reads from its assets)
assets=(-A "$base/src/main/assets")
pkgs=()
for d in "$out"/aars/compile/*/ "$out"/aars/runtime/*/; do
  [ -d "${d}res" ] && res+=(-S "${d}res")
  [ -d "${d}assets" ] && assets+=(-A "${d}assets")
  if [ -s "${d}R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
# the app's own library module com.allelor.searchview reads its resources through its own R
pkgs+=(com.allelor.searchview)
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
aapt package -f -m --auto-add-overlay "${assets[@]}" \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" \
  -J "$out/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"
