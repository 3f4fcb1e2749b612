#!/usr/bin/env bash
# Makes R (the app's and each library's) and the resource package with aapt.
# Usage: aapt.sh <app dir> <libs target dir> <generated sources dir> <resource package>
set -e
app=$1; libs=$2; out=$3; apk=$4
res=(); pkgs=()
while read -r dir pkg; do
  [ -n "$dir" ] || continue
  res+=(-S "$dir"); pkgs+=("$pkg")
done < "$libs/aar-res.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$out" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$app/src/main/AndroidManifest.xml" -S "$app/src/main/res" "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -A "$app/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F "$apk"
