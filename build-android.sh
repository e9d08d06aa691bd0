#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called by exec-maven-plugin, phase generate-sources):
# 1. unpack each AAR that maven-dependency-plugin copied to target/aars, and its classes.jar into target/classes;
# 2. run aapt over src/main/res and the AARs' res dirs: the R classes into the generated-sources dir, and
#    target/resources.ap_, which Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target=$1
gen=$2
base=$(cd "$(dirname "$0")" && pwd)
aars=$target/aars
classes=$target/classes
mkdir -p "$classes" "$gen" "$target/no-sourcepath"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
# library modules of the app's own that import an R of their package: they share the app's resources
packages+=(com.example.beaconsupportlibrary com.brivatia.byod com.android.jellyfish.lib)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"
# the manifest class of this package is a first-commit source (com/brivatia/android/Manifest.java)
rm -f "$gen/com/brivatia/android/Manifest.java"
# the stand-in backend's certificate for the hosts that the code names (those of the tests' hosts file), in a key
# store for the stand-in (-Dstandin.keystore) and a trust store for the test JVM alone (-Djavax.net.ssl.trustStore)
hosts=$base/src/test/resources/hosts
if [ ! -f "$target/stand-in.p12" ] || [ "$hosts" -nt "$target/stand-in.p12" ]; then
  san=$(awk '$1 == "127.0.0.1" { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' "$hosts")ip:127.0.0.1
  rm -f "$target/stand-in.p12" "$target/stand-in-trust.p12" "$target/stand-in.crt"
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in -ext "SAN=$san" \
    -keystore "$target/stand-in.p12" -storetype PKCS12 -storepass stand-in -keypass stand-in -noprompt 2>/dev/null
  keytool -exportcert -alias stand-in -keystore "$target/stand-in.p12" -storepass stand-in -file "$target/stand-in.crt"
  keytool -importcert -alias stand-in -file "$target/stand-in.crt" -keystore "$target/stand-in-trust.p12" \
    -storetype PKCS12 -storepass stand-in -noprompt
fi
# the stand-in for the ZBar AAR's native library (stubs/native), on the tests' java.library.path
mkdir -p "$target/native"
cc -shared -fPIC -o "$target/native/libiconv.so" "$base/stubs/native/iconv.c"
