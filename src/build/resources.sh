#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AndroidX AARs into target/aar, puts
# their classes into target/classes, builds the bundled database (raw resource "cesd") from the
# SQL text in src/main/sql, and runs Debian's aapt for the R classes and target/resources.ap_.
set -euo pipefail
base=$1
target=$2
fwres=$3
gen=$target/generated-sources/r
genres=$target/generated-res
mkdir -p "$target/classes" "$gen" "$genres/raw"

resargs=()
pkgs=()
for aar in "$target"/aar/*/*.aar; do
	dir=${aar%.aar}
	rm -rf "$dir"
	mkdir -p "$dir"
	unzip -q -o "$aar" -d "$dir"
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		[ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
	done
	pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	if [ -d "$dir/res" ]; then
		# aapt v1 does not know <id name="x"/>
		find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
		resargs+=(-S "$dir/res")
	fi
done

rm -f "$genres/raw/cesd"
cat "$base"/src/main/sql/*.sql | sqlite3 -bail "$genres/raw/cesd"

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fwres" \
	-S "$base/src/main/res" -S "$genres" "${resargs[@]}" \
	--extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
