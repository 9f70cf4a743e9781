#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar and makes R with Debian's aapt:
# final ids for the app package and R classes for each AAR package that has resources.
set -e
cd "$(dirname "$0")"
aar=target/aar
for f in "$aar"/*.aar; do
  d="${f%.aar}"
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "../$(basename "$f")")
done
res=""; pkgs=""
for d in "$aar"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p target/generated-sources/r
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "${pkgs#:}"
