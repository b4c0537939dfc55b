#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into $1 (classes, res, R.txt, manifest) and puts their classes
# into $2/aar-classes and from there into $2/classes, the output folder that is on every class path
# (Maven puts no AAR on one).
set -uo pipefail
aars=$1; target=$2
mkdir -p "$target/classes" "$target/aar-classes"
for aar in "$aars"/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  [ -f "$dir/.unpacked" ] && [ "$dir/.unpacked" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir" || exit 1
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$target/aar-classes" -x 'META-INF/MANIFEST.MF'
    rc=$?; [ $rc -eq 0 ] || [ $rc -eq 11 ] || exit 1   # 11: the jar holds nothing but its manifest
  done
  touch "$dir/.unpacked"
done
cp -a "$target/aar-classes/." "$target/classes/"
