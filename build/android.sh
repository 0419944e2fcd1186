#!/usr/bin/env bash
# Build step for the Android parts that Maven has no plugin for (called by pom.xml):
#  1. unpacks every AAR that copy-dependencies put in target/aar-files/{main,test},
#  2. puts their classes.jar and libs/*.jar on the class path (target/classes, target/test-classes),
#  3. patches the few library resources that Debian's aapt 1 refuses (copies under target/ only),
#  4. runs aapt over src/main/res and every AAR's res/: R.java for co.solsatra and each library
#     package into target/generated-sources/r, and the resource APK target/resources.ap_.
set -euo pipefail
base="$1"; t="$base/target"
aapt_bin=${AAPT:-aapt}
framework=/usr/share/android-framework-res/framework-res.apk

# the jar entries left out (META-INF/*.kotlin_module stays: Kotlin finds top-level functions by it)
skip=('META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class')
unpack() { # $1 = main|test, $2 = classes dir
  local kind=$1 out=$2 stamp="$t/aars/$1.stamp"
  local list; list=$(ls "$t/aar-files/$kind" 2>/dev/null || true)
  if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$list" ]; then
    rm -rf "$t/aars/$kind"; mkdir -p "$t/aars/$kind"
    for f in "$t/aar-files/$kind"/*.aar; do
      [ -e "$f" ] || continue
      local d="$t/aars/$kind/$(basename "$f" .aar)"
      mkdir -p "$d"; unzip -qo "$f" -d "$d"
    done
    echo "$list" > "$stamp"
  fi
  # the class path is laid anew each build: classes left from an earlier build (Hilt's aggregated
  # classes among them) would make kapt skip the Hilt root
  rm -rf "$out"; mkdir -p "$out"
  for d in "$t/aars/$kind"/*/; do
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x "${skip[@]}"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$out" -x "${skip[@]}"; done
  done
  return 0
}
rm -rf "$t/generated-sources/kapt" "$t/kaptStubs" "$t/kapt-output"
unpack main "$t/classes"
unpack test "$t/test-classes"

# aapt 1 refusals, patched in the unpacked copies
for v in "$t"/aars/main/*/res/values/values.xml; do
  [ -e "$v" ] || continue
  sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\/>/d' "$v"
  sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' "$v"
done
for l in "$t"/aars/main/*/res/layout*/*.xml; do
  [ -e "$l" ] || continue
  sed -i -E 's#"@id/#"@+id/#g' "$l"
done

# library packages that have resources (their R.txt is not empty)
res_args=(-S "$base/src/main/res"); pkgs=()
for d in "$t"/aars/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
"$aapt_bin" package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra" "${res_args[@]}"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar, whose attr aapt 1's framework lacks
# (pointed at the app attr lStar of the same styleable, which aapt 1 keeps)
for r in $(grep -rl "int ColorStateListItem_lStar" "$t/generated-sources/r"); do
  grep -q ColorStateListItem_android_lStar "$r" ||
    sed -i -E 's#(public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1\n        public static final int ColorStateListItem_android_lStar=\3;#' "$r"
done
