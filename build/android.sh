#!/usr/bin/env bash
# Android part of the Maven build: puts the classes of every AAR on the class paths and links
# the app's, the stand-ins' and the AARs' resources with Debian's aapt into R.java and resources.ap_.
set -euo pipefail
T=$1; FW=$2; ROOT=$(cd "$(dirname "$0")/.." && pwd)
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x" "$T/aar-res" "$GEN"
unpack() { # aar, class dir
  local n d; n=$(basename "$1" .aar); d=$T/aar-x/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$1" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
for aar in "$T"/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done
res=(-S "$ROOT/src/main/res" -S "$ROOT/stubs/main/res"); pkgs=(com.github.brivelio)
for aar in "$T"/aars/main/*.aar; do
  unpack "$aar" "$T/classes"
  n=$(basename "$aar" .aar); d=$T/aar-x/$n
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/res" ]; then
    r=$T/aar-res/$n; rm -rf "$r"; cp -r "$d/res" "$r"
    # aapt v1 reads neither aapt2's <id name=""/> nor android:lStar (API 31)
    find "$r" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' -e '/<attr name="android:lStar"\s*\/>/d' {} +
    res+=(-S "$r")
  fi
done
assets=(); [ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" -I "$FW" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$extra"
# androidx.core reads ColorStateListItem_android_lStar; without the attribute it is the lStar index
find "$GEN" -name R.java -exec perl -0pi -e 's/(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar=$2;/ unless /ColorStateListItem_android_lStar/' {} +
