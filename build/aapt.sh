#!/usr/bin/env bash
# Links the app's and the AARs' resources with Debian's aapt (v1) into <target>/resources.ap_,
# writes the library R classes into <target>/generated-sources/r and Robolectric's
# <target>/test-config/com/android/tools/test_config.properties. The app's ids are pinned by a
# public.xml made from the checked-in R.java; the app-package R.java aapt writes is discarded.
# Usage: aapt.sh <project basedir> <target dir>
set -euo pipefail
base=$(cd "$1" && pwd); mkdir -p "$2"; target=$(cd "$2" && pwd)
pkg=kr.co.melneren.pllic.tableorder
rjava=$base/src/main/java/${pkg//.//}/R.java
manifest=$base/src/main/AndroidManifest.xml
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aapt-work; stamp=$work/.done
apk=$target/resources.ap_; props=$target/test-config/com/android/tools/test_config.properties

# Nothing changed since the last good run: done.
if [ -f "$stamp" ] && [ -f "$apk" ] && [ -f "$props" ] && [ -d "$target/generated-sources/r" ] &&
   [ -z "$(find "$base/src/main/res" "$manifest" "$rjava" "$0" "$target"/aar/*/.unpacked -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  exit 0
fi
command -v aapt >/dev/null || { echo "aapt.sh: aapt not installed (apt-get install aapt android-framework-res)" >&2; exit 1; }
rm -rf "$work"; mkdir -p "$work/public/values" "$work/public/xml" "$work/aar-res" "$work/gen"

# aapt v1 has no res/navigation: the graphs go in as xml/<name> with a navigation/<name> alias.
cp -r "$base/src/main/res" "$work/app-res"; rm -rf "$work/app-res/navigation"
{ echo '<resources>'
  for f in "$base"/src/main/res/navigation/*.xml; do
    [ -f "$f" ] || continue; n=$(basename "$f" .xml); cp "$f" "$work/public/xml/$n.xml"
    echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
  done
  echo '</resources>'; } > "$work/public/values/navigation.xml"

# public.xml: every R.java field keeps its id; each R.id name is declared; style names get their dots.
awk '
  /static final class [a-z]+ \{/ { t = $5; next }
  t != "" && /static final int [A-Za-z_0-9]+ = 0x/ {
    n = $5; v = $7; sub(/;$/, "", v)
    if (t == "style") gsub(/_/, ".", n)
    print "  <public type=\"" t "\" name=\"" n "\" id=\"" v "\"/>"
    if (t == "id") ids = ids "  <item type=\"id\" name=\"" n "\"/>\n"
  }
  END { printf "%s", ids }
' "$rjava" | { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat; echo '</resources>'; } > "$work/public/values/public.xml"

# Copies of the AARs' res, with the three fixes aapt v1 needs; extra packages = non-empty R.txt.
sdirs=(); extra=()
for dir in "$target"/aar/*/; do
  dir=${dir%/}; name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$work/aar-res/$name"
    sdirs+=(-S "$work/aar-res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
find "$work/aar-res" -path '*/values*/*.xml' -exec sed -i \
  -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
  -e 's|<attr format="[^"]*" name="android:\([^"]*\)"|<attr name="android:\1"|g' \
  -e 's|<attr name="android:\([^"]*\)" format="[^"]*"|<attr name="android:\1"|g' \
  -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' {} +

IFS=:; extras="${extra[*]}"; unset IFS
cmd=(aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework"
     -S "$work/app-res" -S "$work/public" "${sdirs[@]}"
     -J "$work/gen" --extra-packages "$extras" -F "$work/resources.ap_")
echo "${cmd[*]}" > "$work/command.txt"
"${cmd[@]}" > "$work/aapt.log" 2>&1 || { sed "s|$work/app-res|$base/src/main/res|g" "$work/aapt.log" >&2; echo "aapt.sh: aapt failed" >&2; exit 1; }

# Library R classes only: the app's R.java is the checked-in one.
mv "$work/gen/${pkg//.//}/R.java" "$work/app-R.java"; find "$work/gen" -type d -empty -delete
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources"
mv "$work/gen" "$target/generated-sources/r"
mv "$work/resources.ap_" "$apk"

mkdir -p "$(dirname "$props")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$apk" "$manifest" "$pkg" > "$props"
touch "$stamp"
