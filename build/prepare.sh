#!/bin/bash
# Puts the AARs' classes on the class path, runs aapt over the app's and the AARs' resources
# (R classes and target/resources.ap_) and writes Robolectric's test_config.properties.
set -e
base="$1"
target="$2"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/r" "$target/aar"

res_args=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" || [ $? -eq 1 ]; }
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
done

packages=app:com.bravoria.call:com.bravoria.jalmezo.permissions:com.calbefen:com.eltaria.assistant
packages=$packages:com.jalmezo.lock:com.jalmezo.ringtones:com.tormerio.beltera:app.permission.ui
packages=$packages:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.constraint
packages=$packages:android.support.compat:android.support.coordinatorlayout:com.bumptech.glide
packages=$packages:com.airbnb.lottie:pl.droidsonroids.gif
packages=$packages:app.lorberex

mkdir -p "$base/src/main/assets"
rm -rf "$target/r"
mkdir -p "$target/r"
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M "$base/src/main/AndroidManifest.xml" \
    -A "$base/src/main/assets" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -J "$target/r" -F "$target/resources.ap_" \
    --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zensano.cn
PROPS
