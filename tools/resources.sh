#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path and
# compiles the app's resources with the libraries' ones through Debian's aapt, which writes R for the
# app and every library package, the resource table Robolectric loads, and its test_config.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/assets
mkdir -p $T/assets $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools
res=() packages=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for d in $T/aars/*/; do
  name=$(basename "$d")
  out=$T/classes
  case "$name" in monitor|espresso-*) out=$T/test-aar-classes;; esac
  [ -f "$d/classes.jar" ] && (cd "$out" && unzip -qo "$OLDPWD/$d/classes.jar" -x 'META-INF/*' >/dev/null)
  [ "$out" = $T/classes ] || continue
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  if [ -d "$d/res" ]; then
    # aapt 1 does not know the <id> tag of newer resource compilers
    grep -rlZ '<id ' "$d/res" | xargs -0r sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g' || true
    res+=(-S "$d/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
cp -r src/main/assets/. $T/assets/
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A $T/assets \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=cn.lordafen.luck
PROPS
