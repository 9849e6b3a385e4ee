#!/usr/bin/env bash
# Unpacks each AAR of target/aar (its classes into target/classes; androidx.test's, which Robolectric
# needs, into target/test-classes) and packages the app's resources with theirs into target/app.ap_,
# writing the R classes to target/generated-sources/r.
set -e
cd "$(dirname "$0")"
res=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    python3 -m zipfile -e "$aar" "$dir"
    classes=target/classes
    case $aar in target/aar/androidx.test.*) classes=target/test-classes ;; esac
    [ ! -f "$dir/classes.jar" ] || python3 -m zipfile -e "$dir/classes.jar" $classes
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core -F target/app.ap_
