#!/usr/bin/env bash
# Starts the backend stub and the app's launcher screen in Robolectric (src/test/java/com/fenririx/StartApp.java).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/cp.txt
java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/cp.txt)" \
    org.junit.runner.JUnitCore com.fenririx.StartApp 2>&1 | grep --line-buffered -v "^Invalid ID\|WARN"
