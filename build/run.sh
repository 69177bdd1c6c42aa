#!/usr/bin/env bash
# The start: starts the stand-in server (stubs/, on loopback ports, in the same JVM), points the
# app's settings at it, launches the launcher com.quadetec.android.quadetec.Quadetec under
# Robolectric (the host), prints the text of the visible views and writes a screenshot.
#   build/run.sh [-e EDITION] [-a ACCOUNT -p PASSWORD] [-o FILE.png] [-d BUILD_DIR]
# EDITION names an Edition variant (default TREND_TRADER_TW). Without an account the run
# stops at the login chooser; with one it logs in on the stand-in and shows the main screen.
set -euo pipefail
cd "$(dirname "$0")/.."
B=target edition="" account="" password="" png="$PWD/run.png"
while getopts "e:a:p:o:d:" opt; do
  case $opt in
    e) edition=$OPTARG;; a) account=$OPTARG;; p) password=$OPTARG;;
    o) png=$(realpath -m "$OPTARG");; d) B=$OPTARG;;
    *) sed -n '2,8p' "$0"; exit 2;;
  esac
done

mvn -q -o test -Dbuild.dir="$B" -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Drun.edition="$edition" -Drun.account="$account" -Drun.password="$password" \
  -Drun.png="$png" || status=$?
sed -n '/^== /,$p' "$B/surefire-reports/com.quadetec.android.quadetec.AppStart-output.txt" 2>/dev/null | grep -v '^\s*$' || true
exit ${status:-0}
