#!/usr/bin/env bash
# Prepares the Android parts that Maven cannot do by itself. Called by
# exec-maven-plugin in generate-sources:  android-prep.sh <basedir> <build dir>
#  1. unzips classes.jar (and libs/*.jar) of every AAR dependency into
#     target/classes (main AARs) or target/test-classes (test-only AARs),
#     so javac and surefire see them with no system-scope tricks;
#  2. links src/main/res with the res/ of the main AARs with Debian's aapt:
#     R.java for the app and for each library package whose classes use
#     their own R  -> target/generated-sources/r
#     resources APK (.ap_) for Robolectric -> target/aapt/resources.ap_
# The AAR lists come from maven-dependency-plugin:build-classpath
# (includeTypes=aar) in target/aars-main.txt and target/aars-all.txt.
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/r
rm -rf "$AAR_DIR" "$OUT/aapt"
mkdir -p "$AAR_DIR" "$OUT/classes" "$OUT/test-classes" "$GEN" "$OUT/aapt/r"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$OUT/aars-main.txt")
mapfile -t ALL < <(split "$OUT/aars-all.txt")
is_main() { local a; for a in "${MAIN[@]}"; do [ "$a" = "$1" ] && return 0; done; return 1; }

RES_ARGS=()
EXTRA_PKGS=()
i=0
for aar in "${ALL[@]}"; do
  i=$((i+1))
  d=$AAR_DIR/$(printf '%02d' $i)-$(basename "$aar" .aar)
  mkdir -p "$d"
  # exit code 11 = some of the names are not in this AAR
  unzip -qq -o "$aar" -d "$d" 'classes.jar' 'AndroidManifest.xml' 'R.txt' 'res/*' 'libs/*' 2>/dev/null || [ $? -eq 11 ]
  if is_main "$aar"; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]
  done
  is_main "$aar" || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  # an R class is needed for pkg only if the library's own classes use it
  # (grep -c, not -q: -q would stop early and pipefail would see unzip's SIGPIPE)
  if [ -n "$pkg" ] && unzip -p "$d/classes.jar" | grep -ac "${pkg//./\/}/R\\$" >/dev/null; then
    EXTRA_PKGS+=("$pkg")
  fi
done

ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
extra=$(IFS=:; echo "${EXTRA_PKGS[*]}")
echo "android-prep: $i AARs, ${#RES_ARGS[@]} args for library res, R for: $extra"
# app res first: with several -S the leftmost wins; the others are overlays
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$OUT/aapt/r" \
  --extra-packages "$extra" \
  -F "$OUT/aapt/resources.ap_"

# copy R.java files into the source root only when their text changed, so
# that an unchanged build does not make maven-compiler-plugin recompile all
(cd "$OUT/aapt/r" && find . -name '*.java') | while read -r f; do
  cmp -s "$OUT/aapt/r/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$OUT/aapt/r/$f" "$GEN/$f"; }
done
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  [ -f "$OUT/aapt/r/$f" ] || rm -f "$GEN/$f"
done
