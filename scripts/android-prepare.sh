#!/bin/sh
# Takes the Android libraries apart (AAR classes.jar -> target/classes, apklib sources -> a source root),
# generates the resource-id pins from the first-commit R tables, and runs Debian's aapt to make R.java and the
# resource table that Robolectric loads. Called by Maven in generate-sources.
set -e
# one run at a time
exec 9>/tmp/android-prepare.lock
flock 9 2>/dev/null || true
T=target
L=$T/android-libs
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $L/classes $L/x $L/src $T/test-classes/com/android/tools $T/generated-sources/r $T/res-merged
PKGS="com.viewpagerindicator:app.iq.praise:com.umeng.socialize.core:androidx.core:androidx.appcompat"
RES=""
for f in $L/*.aar $L/*.apklib; do
  [ -f "$f" ] || continue
  n=$(basename "$f"); n=${n%.*}
  d=$L/x/$n
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && jar xf "../../$(basename "$f")"); fi
  case "$n" in
    androidx.test.*) dest=$T/test-classes ;;
    *) dest=$L/classes ;;
  esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    case "$j" in */android-support-*.jar) continue ;; esac
    [ -f "$j" ] && (cd "$dest" && jar xf "$OLDPWD/$j" && rm -rf META-INF)
  done
  if [ -d "$d/src" ]; then cp -r "$d/src/." $L/src/; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$n" in
    com.android.support.appcompat-v7*|com.android.support.support-compat*) ;;
    *) if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES="$RES -S $d/res"; [ -n "$p" ] && PKGS="$PKGS:$p"; fi ;;
  esac
done
cp -r $L/classes/. $T/classes/
# viewpagerindicator: a private method against a hidden protected one of LinearLayout
sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' $L/src/com/viewpagerindicator/IcsLinearLayout.java
rm -rf $T/res-merged/res && cp -r res $T/res-merged/res
python3 scripts/public-pins.py src/main/java $T/res-merged/res $(echo $RES | sed "s/-S //g")
ASSETS=""; [ -d assets ] && ASSETS="-A assets"
aapt package -f -m --auto-add-overlay --extra-packages "$PKGS" -M AndroidManifest.xml -S $T/res-merged/res $RES \
  -I $FW $ASSETS -J $T/generated-sources/r -F $T/resources.ap_
ABS=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$ABS/AndroidManifest.xml
android_resource_apk=$ABS/$T/resources.ap_
android_custom_package=com.cysania.iq.client
P
[ -f stubs/server/setup.sh ] && sh stubs/server/setup.sh $T || true
