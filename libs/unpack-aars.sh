#!/usr/bin/env bash
# Unzips each copied AAR into target/aar/<name>/ and its classes.jar (and libs/*.jar) into
# target/classes; lists the res folders and packages for aapt in target/aar-res.txt.
set -e
target=$1
mkdir -p "$target/classes" "$target/aar"
: > "$target/aar-res.txt"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" -x "META-INF/*" || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    echo "$dir/res $pkg" >> "$target/aar-res.txt"
  fi
done
