#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) in the project directory, after
# maven-dependency-plugin wrote the resolved AAR files to target/aar-main.txt and target/aar-test.txt.
#  1. unzips each AAR to target/aar/ and its classes.jar (and libs/*.jar) into target/classes
#     (main scope) or target/test-classes (test scope), so that they are on the class path;
#  2. compiles src/main/res + the AARs' res/ with aapt into target/app.ap_ and R.java files
#     (the app's, and one for each library package whose code uses its R) in target/generated-sources/r;
#  3. writes Robolectric's com/android/tools/test_config.properties onto the test class path.
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# drop what the previous run extracted (a changed or removed library leaves nothing behind)
if [ -f target/aar/extracted.txt ]; then
  (cd target && xargs -r -d '\n' rm -f < aar/extracted.txt; find classes test-classes -type d -empty -delete 2>/dev/null || true)
fi
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r

res=(-S src/main/res) pkgs=()
for scope in main test; do
  out=classes; [ $scope = test ] && out=test-classes
  IFS=: read -r -a aars < target/aar-$scope.txt || true
  for aar in "${aars[@]}"; do
    d=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d target/$out
      unzip -Z1 "$j" | grep -v '/$' | sed "s#^#$out/#" >> target/aar/extracted.txt
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      # aapt (v1) does not know <id name="x"/> (lifecycle 2.3, savedstate 1.1 use it)
      find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
    if [ $scope = main ] && [ -s "$d/R.txt" ]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
  done
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" "${assets[@]}" \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F target/app.ap_

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
PROPS
