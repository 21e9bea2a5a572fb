#!/usr/bin/env bash
# Puts the classes of the test-scope AARs (androidx.test:monitor) into target/test-classes.
set -euo pipefail
target=$1
mkdir -p "$target/test-classes" "$target/unpacked-test"
for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    dir=$target/unpacked-test/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done
exit 0
