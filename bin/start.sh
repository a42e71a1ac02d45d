#!/usr/bin/env bash
# Starts the portal locally: MariaDB and memcached (bin/prepare.sh), the stand-in HTTP server on 127.0.0.1:18080
# (log in var/standin.log), then the web app on http://127.0.0.1:8080/main.do (Ctrl-C stops it).
set -euo pipefail
cd "$(dirname "$0")/.."
bin/prepare.sh
mvn -q -B install -DskipTests
mkdir -p var
if ! (exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null; then
    mvn -q -B -pl stubs dependency:build-classpath -Dmdep.outputFile="$PWD/var/stubs.classpath"
    nohup java -cp "stubs/target/classes:$(cat var/stubs.classpath)" com.netease.standin.StandInServer 18080 \
        > var/standin.log 2>&1 &
fi
exec mvn -B -pl 001_coupon jetty:run
