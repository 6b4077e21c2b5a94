#!/bin/sh
# Packages the manifest and src/main/res into target/resources.apk, with R.java's ids as public ids.
# $1: the android-all jar to link against; $2: androidx.test:monitor's AAR, whose classes.jar goes to target/.
set -e
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
awk 'BEGIN {print "<resources>"} / class /{t = $5} / int /{sub(";", "", $6)
  print "<public type=\"" t "\" name=\"" $4 "\" id=\"" $6 "\"/>"} END {print "</resources>"}' \
  src/main/java/com/solrilix/obhinvites/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.apk
cd target && jar xf "$2" classes.jar
