#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, runs
# Debian's aapt on the app's and the libraries' resources to make R and the resource APK, and
# writes the test_config.properties through which Robolectric finds the manifest, resources and
# assets; it also makes the stand-in server's HTTPS key.
set -euo pipefail
cd "$(dirname "$0")"
base=$(pwd)
target=$base/target
unpacked=$target/aars/unpacked
rdir=$target/generated-sources/r
config=$target/generated-test-config/com/android/tools
mkdir -p "$unpacked" "$rdir" "$config" "$target/classes" "$target/test-classes" "$base/src/main/assets"

res_args=(-S "$base/src/main/res")
packages=com.zalnotor.adlibrary

unpack() {  # $1: the AAR, $2: the folder its classes go to
    local name dir pkg
    name=$(basename "$1" .aar)
    dir=$unpacked/$name
    rm -rf "$dir"
    unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages=$packages:$pkg
    fi
}

for aar in "$target"/aars/main/*.aar; do
    unpack "$aar" "$target/classes"
done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -J "$rdir" \
    --extra-packages "$packages" \
    -F "$target/resources.ap_"

cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.qjjjymnf.njeupu
EOF

# The stand-in server's HTTPS key (stubs/stubserver): a self-signed certificate for api.example,
# which the test JVM uses as key store and trust store (the surefire argLine of pom.xml).
if [ ! -f "$target/stub-tls.p12" ]; then
    keytool -genkeypair -keystore "$target/stub-tls.p12" -storetype PKCS12 -storepass stubpass \
        -alias stub -keyalg RSA -dname CN=api.example -ext SAN=dns:api.example -validity 3650
fi
