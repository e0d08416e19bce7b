#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that it copied to target/aar, puts their
# classes on the class path (the test-only ones on the test class path) and has Debian's aapt
# write R for the app, for pekob.master.browser and for each AAR's package, and the resource apk
# that Robolectric reads.
set -e
cd target
mkdir -p classes test-classes generated-sources/r
res=(-S ../src/main/res)
packages=pekob.master.browser
for aar in aar/*/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    case $aar in
        aar/test/*) (cd test-classes && jar xf "../$dir/classes.jar") ;;
        *)
            (cd classes && jar xf "../$dir/classes.jar")
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
            ;;
    esac
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J generated-sources/r -F resources.ap_
