#!/bin/bash
# Starts the app in its host: the backend stand-in (stubs/backend) as a process on 127.0.0.1:1072,
# then Robolectric running LauncherActivity through src/test/java/com/norrano/videos/StartApp.java.
# Optional argument: steps, e.g. "email_et=ann@example.com;password_et=secret1;login_btn".
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" norrano.backend.Backend 1072 &
backend=$!
trap 'kill $backend' EXIT
mvn -q -B surefire:test -Dtest=StartApp -Dnorrano.api=http://127.0.0.1:1072/ -Dsteps="$1"
